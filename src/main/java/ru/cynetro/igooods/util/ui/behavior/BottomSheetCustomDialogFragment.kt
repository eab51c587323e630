package ru.cynetro.igooods.util.ui.behavior

/** The name some sheets' children use for their parent sheet fragment. */
typealias BottomSheetCustomDialogFragment = CustomBottomSheetDialogFragment
