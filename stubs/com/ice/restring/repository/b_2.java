// Stand-in for the Restring library's locale provider (com.ice.restring), not served by any registry.
package com.ice.restring.repository;

import java.util.Locale;

public interface b_2 {
    Locale a();
}
