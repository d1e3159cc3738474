package urls

typealias UrlCodec = util.UrlCodec
