package app.context

/**
 * The environment component LuBan's builder hands to the context holder (`connectEnv`); the
 * default one overrides nothing.
 */
interface LuBanComponent
