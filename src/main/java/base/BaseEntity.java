package base;

import java.io.Serializable;

/**
 * Common base of the JSON entities exchanged with the chat and configuration servers.
 */
public class BaseEntity implements Serializable {
}
