package network

import ki.c0_2
import ki.u_2
import ki.y_2
import pi.g_2

class ApplicationIdInterceptor(
    val applicationId: Long,
) : u_2 {
    /**
     * Every request is rebuilt with ApplicationId set to the id as decimal text before proceeding.
     */
    override fun b(chain: u_2.a_2): c0_2 {
        val realChain = chain as g_2
        val request = realChain.f
        val builder = y_2.a_2(request)
        builder.f(request.c, request.e_5)
        builder.a("ApplicationId", applicationId.toString())

        return realChain.b(builder.b())
    }
}
