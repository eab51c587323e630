package ru.cynetro.igooods.ui.cart;

import androidx.fragment.app.Fragment;

/** A simple {@link Fragment} subclass. */
public final class CartStubFragment extends Fragment {}
