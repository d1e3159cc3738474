package yj

/** Retrofit's Path annotation. */
typealias s_2 = retrofit2.http.Path
