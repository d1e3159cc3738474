package yj

/** Retrofit's GET annotation. */
typealias f_2 = retrofit2.http.GET
