package field;

/**
 * Helper containing the field.ModularField instance.
 *
 * @see ModularField
 */

public final class FieldHolder {

  /**
   * The shared instance of field.ModularField.
   */
  public final ModularField field = ModularField.instance;
}
