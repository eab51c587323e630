/*
 * Each extension delegates to Disposables; disposeIfNeeded and disposeSafely act exactly as
 * disposeQuietly, and disposeAll clears without ending the container.
 */
package ru.cynetro.igooods.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Kotlin forms of the helpers in [Disposables]. */
fun Disposable?.disposeQuietly() = Disposables.disposeQuietly(this)

fun Disposable?.disposeIfNeeded() = Disposables.disposeQuietly(this)

fun disposeSafely(disposable: Disposable?) = Disposables.disposeQuietly(disposable)

fun CompositeDisposable.disposeAll() = Disposables.disposeAll(this)
