package app.context

/**
 * The host's connection to the LuBan core (AppContextHolder.interceptor); EmptyLuBanComponent adds nothing.
 */
interface LuBanComponent
