/*
 * App-side base for bridge modules; it only passes the context and the request and response
 * classes to the library base class.
 */
package app.webbridge

import android.content.Context
import webbridge.BridgeModule as BaseBridgeModule

abstract class BridgeModule<Request, Response>(
    mContext: Context,
    mRequestClass: Class<Request>,
    mResponseClass: Class<Response>
) : BaseBridgeModule<Request, Response>(
    mContext,
    mRequestClass,
    mResponseClass
)
