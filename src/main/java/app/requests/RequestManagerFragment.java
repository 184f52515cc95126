/*
 * Fragment that ties a RequestTracker to its own lifecycle and links itself into a parent-child
 * tree of such fragments. On attach it looks up, through RequestManagerRetriever, the fragment
 * registered for the activity's fragment manager. Unless that fragment is itself, it adds itself
 * to that parent's childFragments, and detach undoes the link. Start, stop and destroy are
 * forwarded to the tracker, and memory callbacks go to rootRequestManager when one is set.
 */
package app.requests;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;

import com.bumptech.glide.RequestManager;

import java.util.HashSet;

@TargetApi(11)
public class RequestManagerFragment extends Fragment {

	public final RequestManagerTreeNode treeNode;
    public RequestManager rootRequestManager;

    public RequestManagerFragment parentFragment;

    public final RequestTracker lifecycle;

    /**
     * A set, so adding the same child twice keeps one entry.
     */
    public final HashSet<RequestManagerFragment> childFragments = new HashSet<RequestManagerFragment>();

    public RequestManagerFragment() {
    	treeNode = new EmptyTreeNode();
    	lifecycle = new RequestTracker();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentFragment = RequestManagerRetriever.instance.getRequestManagerFragment(getActivity().getFragmentManager());
        // The retriever can return this very fragment; skipping that case keeps a fragment out of
        // its own child set.
        if (parentFragment != this) {
            parentFragment.childFragments.add(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (parentFragment != null) {
        	parentFragment.childFragments.remove(this);
        	// Clearing the link lets a later onAttach set a fresh parent, and it makes a repeated
        	// detach do nothing.
        	parentFragment = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.pauseRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.resumeRequests();
    }

    @Override
    public void onLowMemory() {
        // rootRequestManager is only assigned from outside this class; until then, memory
        // callbacks have no effect.
        if (rootRequestManager != null) {
            rootRequestManager.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (rootRequestManager != null) {
            // Clear the memory cache fully or halve it, depending on the trim level
            rootRequestManager.onTrimMemory(level);
        }
    }

    public class EmptyTreeNode implements RequestManagerTreeNode {
    }
}
