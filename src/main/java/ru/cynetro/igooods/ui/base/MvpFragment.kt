package ru.cynetro.igooods.ui.base

/** The Moxy fragment base, under the name some Kotlin screens import it by. */
typealias MvpFragment = ru.cynetro.igooods.base.MvpFragment
