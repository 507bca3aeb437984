/*
 * Subclasses RemoteService unchanged, so every behavior comes from RemoteService.
 */
package com.dalveren.sz.easyrpc;

import app.remote.RemoteService;

public class WebService extends RemoteService {
}
