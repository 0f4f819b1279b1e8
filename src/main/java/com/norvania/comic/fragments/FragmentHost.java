package com.norvania.comic.fragments;

/**
 * An activity that keeps track of the fragment shown over it, so back can go to that fragment
 * first.
 */
public interface FragmentHost {
    void setCurrentFragment(BaseFragment fragment);
}
