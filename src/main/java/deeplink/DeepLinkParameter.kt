package deeplink

/**
 * A query parameter of a deep link the TV app writes into the launcher's rows. The keys are the
 * ones the deep link resolver reads (source, programId, action).
 */
sealed class DeepLinkParameter(val key: String, val value: String) {

    /** The source every deep link from the launcher's rows carries. */
    class DefaultSource : DeepLinkParameter("source", "androidtv")

    /** The launcher row the link sits in. */
    class Channel(channel: String) : DeepLinkParameter("channel", channel)

    /** The program the link opens. */
    class ProgramId(programId: String) : DeepLinkParameter("programId", programId)

    /** What the app does with the program: the default plays it. */
    sealed class Flag(value: String) : DeepLinkParameter("action", value) {
        object Default : Flag("play")
    }
}
