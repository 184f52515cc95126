package app.viewer;

import com.alrizo.cacgo.History2;

/**
 * Every callback here is an empty override, and the activity argument is not stored.
 */
public class ViewerMenuAction extends j5.b_2 {
    public ViewerMenuAction(final History2 activity) {

    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void b() {
    }

    @Override
    public void w() {
    }
}
