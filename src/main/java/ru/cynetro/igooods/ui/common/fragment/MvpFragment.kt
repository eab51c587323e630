package ru.cynetro.igooods.ui.common.fragment

import ru.cynetro.igooods.common.fragment.BasePresenter

/** The Moxy presenter base, under the name some Kotlin presenters extend it by. */
typealias MvpFragment<View> = BasePresenter<View>
