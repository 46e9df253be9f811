package app.swipeback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live activities in the order they were created, with a state object for each.
 */
public class ActivityStack<A, S> {

    public final List<A> activities = new ArrayList<>();

    public final Map<A, S> states = new HashMap<>();
}
