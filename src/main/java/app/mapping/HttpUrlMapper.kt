/*
 * Casts the value to HttpUrl and returns its i member.
 */
package app.mapping

import hh.HttpUrl
import k5.k_2

class HttpUrlMapper : Mapper {
    override fun map(value: Any, options: k_2): Any? {
        val url = value as HttpUrl
        return url.i
    }
}
