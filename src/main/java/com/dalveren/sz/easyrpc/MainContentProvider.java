/*
 * Subclasses RpcProvider unchanged, so every behavior comes from RpcProvider.
 */
package com.dalveren.sz.easyrpc;

import app.rpc.provider.RpcProvider;

public class MainContentProvider extends RpcProvider {
}
