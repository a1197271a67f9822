package field;

import algebra.Polynomial;

/**
 * Mathematical field with modular arithmetic.
 *
 * Representation of prime field (F929)
 */

public final class ModularField {

  /**
   * Shared instance. The constructor is public, so any other instance rebuilds both tables on its
   * own.
   */
  public static final ModularField instance = new ModularField();

  /**
   * Modulus to be used for modular arithmetic.
   */
  private final static int MODULO = 929;

  /**
   * Element to pow the generator for generating element in table.
   */
  private final static int EXPONENTIALIZE_BASE = 3;

  /**
   * Exponent table mapping exponent on respective field element e.g. 0 -> 1
   */
  public final int[] expTable = new int[MODULO];

  /**
   * Logarithmic table mapping element of the field to the exponent used to get this element e.g. the
   * element at index 3 is the exponent to get that element.
   */
  public final int[] logTable = new int[MODULO];


  /**
   * Polynomial representing zero, the additive identity.
   */
  public final Polynomial zero;

  /**
   * Polynomial representing one, the multiplicative identity.
   */
  public final Polynomial one;


  public ModularField() {
    // Fills expTable[i] = 3^i mod 929, for example 1, 3, 9, 27. The product x * 3 stays below
    // 2,787, so it never overflows an int.
    int x = 1;
    for (int i = 0; i < MODULO; i++) {
      expTable[i] = x;
      x = (x * EXPONENTIALIZE_BASE) % MODULO;
    }
    // Stops at 928 because 3^928 mod 929 is 1 again, and that entry would overwrite logTable[1]
    // with 928. logTable[0] is never set, so zero must be handled before any lookup.
    for (int i = 0; i < MODULO - 1; i++) {
      logTable[expTable[i]] = i;
    }

    // Built after the tables are filled, since both receive this field.
    zero = new Polynomial(this, new int[]{0});
    one = new Polynomial(this, new int[]{1});
  }

  /**
   * Returns new Polynomial of <em>degree</em> with <em>coefficient</em> as highest-degree coefficient, and all other
   * coefficients set to zero.
   */
  public final Polynomial monomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    // A zero coefficient returns the shared zero whatever the degree.
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    // The highest-degree coefficient comes first, so degree 2 with coefficient 5 gives {5, 0, 0}.
    coefficients[0] = coefficient;
    return new Polynomial(this, coefficients);
  }

  /**
   * Returns the modular multiplicative inverse of the specified integer <em>a</em> modulo m, that is, the unique
   * integer x such that (ax) mod m is equal to 1.
   */
  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Computes 3^(928 - log a). For a = 3: log is 1, the index is 927, and 3 * 3^927 = 3^928 = 1.
    // The value a must lie in 1..928.
    return expTable[MODULO - logTable[a] - 1];
  }

  /**
   * Returns the result of multiplying <em>a</em> to <em>b</em>.
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo 928. For 3 * 9: 1 + 2 = 3, which gives 27.
    return expTable[(logTable[a] + logTable[b]) % (MODULO - 1)];
  }
}
