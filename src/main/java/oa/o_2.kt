package oa

/** Retrofit's POST annotation. */
typealias o_2 = retrofit2.http.POST
