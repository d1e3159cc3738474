package teaser

/** A teaser of the TV rows and grids: the program teaser the content mappers build. */
typealias SearchItem = app.program.ProgramTeaser
