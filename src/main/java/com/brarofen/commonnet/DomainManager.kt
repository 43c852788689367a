package com.brarofen.commonnet

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

object DomainManager {

    private const val BASE_URL = "BASE_URL"

    /**
     * Java system property naming the stand-in API server on this machine, e.g.
     * -Dstub.server=http://127.0.0.1:8866/ . When it is set, every install method below registers
     * that server for each key instead of the host, with the key as the first path segment.
     */
    private const val STUB_SERVER = "stub.server"

    /**
     * Builds name-to-URL pairs from every declared field whose name contains BASE_URL. Other
     * fields, such as the object's INSTANCE field, are skipped.
     */
    private fun getDomainToUrlMap() : Map<String, String> {
        val declaredFields = HostDomain::class.java.declaredFields
        val fieldNames = declaredFields.filter { it.name.contains(BASE_URL) }.map { it.name }
        // Const vals compile to static fields, so the receiver passed to get() is not needed to
        // read them. A null value is registered as an empty string.
        val fieldValue = declaredFields.filter { it.name.contains(BASE_URL) }.map { it.get(HostDomain)?.toString() ?: "" }
        if (fieldNames.size != fieldValue.size) {
            throw RuntimeException("please check api config !")
        }
        return fieldNames.zip(fieldValue).toMap()
    }

    private fun getTestDomainToUrlMap() : Map<String, String> {
        val declaredFields = TestHostDomain::class.java.declaredFields
        val fieldNames = declaredFields.filter { it.name.contains(BASE_URL) }.map { it.name }
        val fieldValue = declaredFields.filter { it.name.contains(BASE_URL) }.map { it.get(TestHostDomain)?.toString() ?: "" }
        if (fieldNames.size != fieldValue.size) {
            throw RuntimeException("please check api config !")
        }
        return fieldNames.zip(fieldValue).toMap()
    }

    private fun getPreReleaseDomainToUrlMap() : Map<String, String> {
        val declaredFields = PreReleaseHostDomain::class.java.declaredFields
        val fieldNames = declaredFields.filter { it.name.contains(BASE_URL) }.map { it.name }
        val fieldValue = declaredFields.filter { it.name.contains(BASE_URL) }.map { it.get(PreReleaseHostDomain)?.toString() ?: "" }
        if (fieldNames.size != fieldValue.size) {
            throw RuntimeException("please check api config !")
        }
        return fieldNames.zip(fieldValue).toMap()
    }

    /**
     * install production api
     */
    @JvmStatic
    fun installProductDomain() {
        // Each call to putDomain replaces any URL already stored for that key. Installing another
        // environment later therefore overrides these entries key by key.
        getDomainToUrlMap().forEach { (key, value) -> RetrofitUrlManager.getInstance().putDomain(key, localUrl(key, value)) }
    }

    /**
     * install test api
     */
    @JvmStatic
    fun installTestDomain() {
        getTestDomainToUrlMap().forEach { (key, value) -> RetrofitUrlManager.getInstance().putDomain(key, localUrl(key, value)) }

    }

    /**
     * install pre release api
     */
    @JvmStatic
    fun installPreReleaseDomain() {
        getPreReleaseDomainToUrlMap().forEach { (key, value) -> RetrofitUrlManager.getInstance().putDomain(key, localUrl(key, value)) }
    }


    /**
     * The URL installed for a key: the host URL itself, or, with the stub.server property set,
     * that server's root plus the key plus any path the host URL carries. For example
     * "https://wx.mainsite.example/events/lyrics" becomes
     * "http://127.0.0.1:8866/BASE_URL_WX_LYRICS/events/lyrics". Hosts the app names outside
     * HostDomain (e.g. the OSS upload host) go through here too, under a key of their own.
     */
    @JvmStatic
    fun localUrl(key: String, url: String): String {
        val stubServer = System.getProperty(STUB_SERVER)
        if (stubServer.isNullOrEmpty()) {
            return url
        }
        return stubServer.trimEnd('/') + "/" + key + "/" + url.substringAfter("://").substringAfter("/", "")
    }

    /**
     * The name must already be registered by one of the install methods. A domain that was never
     * installed has no URL to return.
     */
    @JvmStatic
    fun fetchDomainUrl(domainStr: String): String {
        return RetrofitUrlManager.getInstance().fetchDomain(domainStr).toUrl().toString()
    }

}
