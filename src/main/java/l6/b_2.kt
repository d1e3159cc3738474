package l6

/** Gson's field name annotation. */
typealias b_2 = com.google.gson.annotations.SerializedName
