package app.requests;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;

import java.util.HashSet;

@TargetApi(11)
public class RequestManagerFragment extends Fragment {

	public final RequestManagerTreeNode treeNode;
    public i2.i_2 rootRequestManager;

    public RequestManagerFragment parentFragment;

    public final RequestTracker lifecycle;

    public final HashSet<RequestManagerFragment> childFragments = new HashSet<RequestManagerFragment>();

    public RequestManagerFragment() {
    	treeNode = new EmptyTreeNode();
    	lifecycle = new RequestTracker();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent is the fragment returned for the activity's fragment manager; a fragment that
        // gets itself back is not added to its own children.
        parentFragment = RequestManagerRetriever.instance.getRequestManagerFragment(getActivity().getFragmentManager());
        if (parentFragment != this) {
            parentFragment.childFragments.add(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach that had no successful attach.
        if (parentFragment != null) {
        	parentFragment.childFragments.remove(this);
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
        // pauseRequests sets the tracker's paused flag and calls onStart on every listener.
        lifecycle.pauseRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.resumeRequests();
    }

    @Override
    public void onLowMemory() {
        // Nothing is trimmed until a root request manager is set.
        if (rootRequestManager != null) {
            i2.e_2 glide = rootRequestManager.d;
            j3.h_2.a();
            ((j3.e_2) glide.d).d(0);
            glide.c.e();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (rootRequestManager != null) {
            i2.e_2 glide = rootRequestManager.d;
            j3.h_2.a();
            // Clear the memory cache fully or halve it, depending on the trim level
            j3.e_2 memoryCache = (q2.h_2) glide.d;
            // 60 is TRIM_MEMORY_MODERATE and 40 is TRIM_MEMORY_BACKGROUND; below 40 the size is
            // left alone. Between them c is halved, e.g. 100 becomes 50.
            if (level >= 60) {
                memoryCache.d(0);
            } else if (level >= 40) {
                memoryCache.d(memoryCache.c / 2);
            }
            glide.c.d(level);
        }
    }

    public class EmptyTreeNode implements RequestManagerTreeNode {
    }
}
