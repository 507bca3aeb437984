package app.analytics

interface CommonDataProvider {
    fun getUserId(): String
    fun getCountry(): String
    fun getCity(): String
}
