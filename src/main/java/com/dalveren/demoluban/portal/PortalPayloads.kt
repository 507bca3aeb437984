/*
 * Holds two fixed JSON texts, a notify event and a render crash report, for other code to read.
 * Both are Kotlin raw strings passed through trimIndent once, when the companion is first loaded.
 * That step removes the shared leading indent and a blank first or last line, so the source layout
 * does not leak into the text. The class keeps no other state. A maintainer changing a payload
 * only has to edit the literal. Brace and quote balance inside the literal are not checked at
 * compile time, so a typo only shows up when a parser reads the text.
 */
package com.dalveren.demoluban.portal

class PortalPayloads {
    /**
     * Both values live on the companion, so no PortalPayloads instance is ever needed. With the
     * JVM annotations below, Java callers reach them on the outer class as
     * PortalPayloads.notifyPayload, PortalPayloads.crashPayload and
     * PortalPayloads.crashPayloadJson().
     */
    companion object {
        /**
         * JvmField exposes notifyPayload as a plain static field on PortalPayloads, with no
         * getter. The text carries a single-entry tags array and the message "sync call". Its
         * data.args holds one object with a reactTag and a notifyType, and a separate metadata
         * object gives rootTag, packageName and pageName. The closing quotes sit right after the
         * last brace, so the text ends on "}" with no trailing newline. The whitespace-only line
         * before the lone comma is kept, but trimIndent ignores it when finding the shared indent.
         */
        @JvmField
        val notifyPayload: String = """
          {
            "tags": ["NativeModule.Notify.notifyAppEvent"],
            "message": "sync call",
            "data": {
                "args": [
                    {
                      "reactTag": 197,
                      "notifyType": "notifyHomePageRecyclerViewDidMount"
                    }
                  ],
                "shopee": 1988
            }
            
            ,
            metadata: {
              "rootTag": 171,
              "packageName": "demoapp",
              "pageName": "FORBIDDEN_ZONE_HOME"
            }
          }""".trimIndent()

        /**
         * crashPayload has the same page fields as the notify text, but under the key "context"
         * rather than "metadata". Code that reads one key will not find them in the other payload.
         * data.error holds a message and a stacktrace of 24 frames, kept in call order. Two of
         * these frames, "call" and "apply", are marked "(native)" and have only function and file,
         * with no lineNumber or columnNumber. Any reader of the frames must treat those two fields
         * as optional. Because this is a raw string, the \n sequences in componentStack reach the
         * JSON parser as a backslash and n, and the parser turns them into real line breaks. That
         * gives one "in X" component per line.
         */
        @JvmField
        val crashPayload: String = """
            {
                "flow": [
                    "PageContainer.package:@demoapp-rn/platform-external.page:HOME.Render.Error"
                ],
                "message": "Page crashed on render",
                "data": {
                    "error": {
                        "message": "Crash on render",
                        "stacktrace": [
                            {
                                "function": "value",
                                "file": "address at /data/user/0/com.demoapp.sg.debug/app_react/v7.split.hermes.xxhdpi/internal/platform-external.bundle",
                                "lineNumber": 1,
                                "columnNumber": 3269
                            },
                            {
                                "function": "call",
                                "file": "(native)"
                            },
                            {
                                "function": "value",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 978,
                                "columnNumber": 8258
                            },
                            {
                                "function": "Nr",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 50613
                            },
                            {
                                "function": "Cr",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 50404
                            },
                            {
                                "function": "di",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 82464
                            },
                            {
                                "function": "dl",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 75751
                            },
                            {
                                "function": "cl",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 75650
                            },
                            {
                                "function": "sl",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 75417
                            },
                            {
                                "function": "rl",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 72550
                            },
                            {
                                "function": "anonymous",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 24015
                            },
                            {
                                "function": "anonymous",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 167,
                                "columnNumber": 3883
                            },
                            {
                                "function": "Lt",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 23603
                            },
                            {
                                "function": "Bt",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 23962
                            },
                            {
                                "function": "Wt",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 23897
                            },
                            {
                                "function": "ve",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 90281
                            },
                            {
                                "function": "ye",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 12359
                            },
                            {
                                "function": "Se",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 12748
                            },
                            {
                                "function": "receiveTouches",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 102,
                                "columnNumber": 13546
                            },
                            {
                                "function": "apply",
                                "file": "(native)"
                            },
                            {
                                "function": "value",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 39,
                                "columnNumber": 3495
                            },
                            {
                                "function": "anonymous",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 39,
                                "columnNumber": 717
                            },
                            {
                                "function": "value",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 39,
                                "columnNumber": 2699
                            },
                            {
                                "function": "value",
                                "file": "/workspace/react-native/dist/demoapp/multi_bundle_android/base.bundle",
                                "lineNumber": 39,
                                "columnNumber": 689
                            }
                        ]
                    },
                    "errorInfo": {
                        "componentStack": "\n    in l\n    in A\n    in Connect(l)\n    in u\n    in h\n    in u\n    in RCTView\n    in View\n    in RCTView\n    in View\n    in s"
                    }
                },
                "context": {
                    "rootTag": 51,
                    "packageName": "@demoapp-rn/platform-external",
                    "pageName": "HOME"
                }
            }
        """.trimIndent()

        /**
         * Returns the same string as crashPayload, so both names always give identical text.
         * JvmStatic also makes it a static method on PortalPayloads for Java callers.
         */
        @JvmStatic
        fun crashPayloadJson(): String = crashPayload
    }
}
