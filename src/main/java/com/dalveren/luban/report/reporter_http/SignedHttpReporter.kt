/*
 * Subclasses OkHttpReporter with an empty body, inheriting all of its behavior unchanged.
 */
package com.dalveren.luban.report.reporter_http

class SignedHttpReporter : OkHttpReporter() {}
