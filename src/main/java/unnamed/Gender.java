package unnamed;

/**
 * Gender enum
 *
 */
public enum Gender {
  /**
   * Unknown gender
   */
  UNKNOWN,

  /**
   * male gender
   */
  MALE,

  /**
   * female gender
   */
  FEMALE;


  /**
   * Returns all constants in declaration order. Changing the array does not affect the enum.
   */
  public static Gender[] copyValues() {
    return values().clone();
  }
}
