/*
 * Defines four private message builders, each a function object of type () -> String. Each one
 * captures a few values and formats them into one log line only when it is invoked, so no text is
 * built unless the caller runs it.
 */
package com.dalveren.foody.driver.grayscale.delegate

class APIDelegate {
    private class HitGrayscaleLog(



        private val hitGrayscale: Boolean,
        private val url: String,
        private val req: GrayscaleRequest
    ) : () -> String {
        override fun invoke(): String {
            // Reads grayscaleParam from the request only when invoked, so the text shows the value
            // the request holds then; it prints "null" when none is set, or the data class's field
            // listing otherwise.
            return "hitGrayscale=$hitGrayscale, url=$url, grayscaleParam=${req.grayscaleParam}."
        }
    }

    private class RetiredErrorLog(



        private val url: String,
        private val hitGrayscale: Boolean
    ) : () -> String {
        override fun invoke(): String {
            return "service return retired error code. url=$url, hitGrayscale=$hitGrayscale."
        }
    }

    private class ApiFailedLog(

        private val name: String
    ) : () -> String {
        override fun invoke(): String {
            return "get api failed. name=$name."
        }
    }

    private class UrlFailedLog(

        private val name: String
    ) : () -> String {
        override fun invoke(): String {
            return "get url failed. name=$name."
        }
    }
}
