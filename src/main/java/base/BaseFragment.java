/*
 * Gives every fragment subclass its own simple class name as a log tag.
 */
package base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected final String tag = getClass().getSimpleName(); //TAG 명
}
