package app.login2

/**
 * The "data" object of an API response; its fields are read by the callers that need them.
 */
class ApiData
