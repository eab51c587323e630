package ru.cynetro.igooods.common.fragment

/**
 * The Moxy presenter base, under the name some Kotlin presenters extend it by (`MvpFragment<View>`).
 * Java presenters extend [BasePresenter] itself.
 */
typealias MvpFragment<View> = BasePresenter<View>
