/*
 * Wraps GlobalScope builders and withContext so the dispatcher is chosen by function name, with IO
 * as the default. Jobs launched here belong to GlobalScope, so cancelling a caller's scope does
 * not stop them.
 */
package com.briledor.android.library.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun launch(dispatcher: CoroutineDispatcher = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(dispatcher){block()}

fun launchIo(block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(Dispatchers.IO){block()}

fun launchMain(block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(Dispatchers.Main){block()}

suspend fun <T> withContextMain(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main){block()}

suspend fun <T> withContextIo(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.IO){block()}

fun <T> asyncIo(block: suspend CoroutineScope.() -> T) = GlobalScope.async(Dispatchers.IO){block()}

/**
 * The block is a plain function, and the caller suspends until it returns on IO.
 */
suspend fun <T> asyncIoAwait(block: () -> T) = GlobalScope.async(Dispatchers.IO){block()}.await()

/**
 * Any Throwable becomes null, so a null result cannot tell a failure from a block that returned
 * null.
 */
fun <T> safe(block: () -> T?) : T? = try{ block() }catch (e:Throwable){ null }
