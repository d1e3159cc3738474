// Stand-in for the Airship SDK's notification status listener (not served by any registry here).
package com.urbanairship.push;

public interface u_2 {
    void a(t_2 status);
}
