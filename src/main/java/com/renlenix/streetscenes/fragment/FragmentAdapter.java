/*
 * Pager adapter that serves fragments from a list set through setFragments; the item count follows
 * that list's size, and a missing list counts as zero.
 */
package com.renlenix.streetscenes.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentAdapter
  extends FragmentStateAdapter
{
  private List<Fragment> fragments;
  
  public FragmentAdapter(@NonNull FragmentActivity activity)
  {
    super(activity);
  }
  
  @Override
  @NonNull
  public Fragment createFragment(int position)
  {
    // For a missing list or a position past its end, a new empty Fragment is returned rather than
    // an error.
    if ((this.fragments != null) && (this.fragments.size() > position)) {
      return this.fragments.get(position);
    }
    return new Fragment();
  }
  
  @Override
  public int getItemCount()
  {
    if (this.fragments == null) {
      return 0;
    }
    return this.fragments.size();
  }
  
  public void setFragments(List<Fragment> fragments)
  {
    // The list is stored as given, not copied.
    this.fragments = fragments;
  }
}
