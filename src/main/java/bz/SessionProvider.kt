package bz

import app.logging.Logger2

interface SessionProvider {
    fun getSession(): Logger2
}
