package yj

/** Retrofit's Headers annotation. */
typealias k_2 = retrofit2.http.Headers
