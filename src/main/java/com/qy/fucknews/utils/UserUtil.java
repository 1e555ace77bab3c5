package com.qy.fucknews.utils;

import com.anupcowkur.reservoir.Reservoir;
import com.qy.fucknews.bean.User;

/**
 * The signed-in user, kept in Reservoir under "userData". A user counts as signed in while that
 * entry exists, and holds the order rule once its order flag is 1.
 */
public class UserUtil {
    private static final String USER_KEY = "userData";

    public static void updateUser(User user) throws Exception {
        Reservoir.put(USER_KEY, user);
    }

    /**
     * Returns null when no user is stored or the cache cannot be read.
     */
    public static User getUser() {
        try {
            if (Reservoir.contains(USER_KEY)) {
                return Reservoir.get(USER_KEY, User.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean hasLogin() {
        return getUser() != null;
    }

    public static boolean hasOrderRule() {
        User user = getUser();
        return user != null && Integer.valueOf(1).equals(user.getOrderFlag());
    }
}
