/*
 * Holds public constants and no methods: int values that the class comment calls styleable
 * attribute indices, and int arrays of attribute ids. The arrays are built once, when the class is
 * initialized, and every reader then shares the same array objects. The int fields are
 * compile-time constants, so code that reads them has the value copied in when it is compiled, and
 * that code must be recompiled if a value here changes. An index constant applied to one of the
 * arrays stays correct only while that array keeps its length and the order of its entries.
 */
package app.resources;

/** Styleable attribute indices and attribute id arrays. */
public final class ResourceIds {
   /**
    * Index values are zero-based positions. slotA0 is 9, so it reads the tenth entry of whatever
    * array it is applied to, and that array needs at least 10 entries or the read throws
    * ArrayIndexOutOfBoundsException. slotA0 through slotZ0 hold 9 to 34 in letter order, 26
    * consecutive values with no gap.
    */
   public static final int slotA0 = 9;
   /**
    * Zero picks the first entry and works with any array that has at least one entry. No value, 0
    * included, can be used with an empty array such as styleableD.
    */
   public static final int slotA2 = 0;
   public static final int slotA3 = 7;
   /**
    * slotA5 is 2, the same value as slotE5. Equal values are not a conflict, because a position
    * only has a meaning together with the array it is applied to.
    */
   public static final int slotA5 = 2;
   /**
    * slotA6 and slotA3 both hold 7, so the digit suffix does not make values distinct. To find
    * which constant names a given position, search by value, since the name does not decide it.
    */
   public static final int slotA6 = 7;
   /**
    * Constants ending in 7 hold the largest values. slotLowerA7 to slotLowerV7 count 33 to 54,
    * slotLowerW7 to slotLowerZ7 hold 57 to 60, and slotA7 to slotD7 go on with 61 to 64. The top
    * value, 64, is valid only for arrays of at least 65 entries, such as styleableS6, which has
    * exactly 65.
    */
   public static final int slotA7 = 61;
   public static final int slotB0 = 10;
   public static final int slotB2 = 1;
   public static final int slotB3 = 8;
   public static final int slotB4 = 0;
   public static final int slotB6 = 8;
   public static final int slotB7 = 62;
   public static final int slotC0 = 11;
   public static final int slotC3 = 9;
   public static final int slotC5 = 0;
   public static final int slotC6 = 9;
   public static final int slotC7 = 63;
   /**
    * slotD through slotJ, the names with no digit, count 0 to 6 without gaps, giving seven
    * consecutive positions.
    */
   public static final int slotD = 0;
   public static final int slotD0 = 12;
   public static final int slotD5 = 1;
   public static final int slotD6 = 10;
   public static final int slotD7 = 64;
   public static final int slotE = 1;
   public static final int slotE0 = 13;
   public static final int slotE2 = 0;
   /**
    * slotE3 to slotK3 count 0 to 6, slotA3 to slotC3 hold 7 to 9, and slotL3 and slotM3 resume at
    * 10 and 11. The alphabetical order of these names is therefore not their value order.
    */
   public static final int slotE3 = 0;
   public static final int slotE5 = 2;
   public static final int slotE6 = 11;
   public static final int slotF = 2;
   public static final int slotF0 = 14;
   public static final int slotF2 = 1;
   public static final int slotF3 = 1;
   public static final int slotF5 = 3;
   public static final int slotF6 = 12;
   /**
    * slotF7, slotG7 and slotH7 restart at 0, 1 and 2, while the other 7-suffixed constants run
    * from 33 to 64. The suffix alone does not tell which range a constant falls in.
    */
   public static final int slotF7 = 0;
   public static final int slotG = 3;
   public static final int slotG0 = 15;
   public static final int slotG2 = 2;
   public static final int slotG3 = 2;
   public static final int slotG5 = 4;
   public static final int slotG6 = 13;
   public static final int slotG7 = 1;
   public static final int slotH = 4;
   public static final int slotH0 = 16;
   public static final int slotH2 = 3;
   public static final int slotH3 = 3;
   /**
    * Several 4-suffixed constants are 0: slotB4, slotH4, slotK4 and slotV4. After slotK4, slotL4
    * to slotT4 climb from 1 to 9.
    */
   public static final int slotH4 = 0;
   public static final int slotH5 = 5;
   public static final int slotH6 = 14;
   public static final int slotH7 = 2;
   public static final int slotI = 5;
   public static final int slotI0 = 17;
   public static final int slotI3 = 4;
   public static final int slotI5 = 6;
   public static final int slotI6 = 15;
   public static final int slotJ = 6;
   public static final int slotJ0 = 18;
   public static final int slotJ3 = 5;
   public static final int slotJ5 = 7;
   public static final int slotJ6 = 16;
   public static final int slotK0 = 19;
   /**
    * slotK1 and slotL1 are 0 and 1. slotN1 then restarts at 0, and slotO1 to slotZ1 climb from 1
    * to 12 without a gap.
    */
   public static final int slotK1 = 0;
   public static final int slotK2 = 0;
   public static final int slotK3 = 6;
   public static final int slotK4 = 0;
   public static final int slotK5 = 8;
   public static final int slotK6 = 17;
   /**
    * slotL through slotS count 1 to 8. Unlike the run slotD to slotJ, this run has no 0.
    */
   public static final int slotL = 1;
   public static final int slotL0 = 20;
   public static final int slotL1 = 1;
   public static final int slotL3 = 10;
   public static final int slotL4 = 1;
   public static final int slotL5 = 9;
   public static final int slotL6 = 18;
   public static final int slotM = 2;
   public static final int slotM0 = 21;
   /**
    * slotM2 to slotZ2 count 0 to 13 without a gap. The next 2-suffixed value, slotLowerA2, is 15,
    * so no constant ending in 2 holds 14.
    */
   public static final int slotM2 = 0;
   public static final int slotM3 = 11;
   public static final int slotM4 = 2;
   public static final int slotM5 = 10;
   public static final int slotM6 = 19;
   public static final int slotN = 3;
   public static final int slotN0 = 22;
   public static final int slotN1 = 0;
   public static final int slotN2 = 1;
   public static final int slotN4 = 3;
   public static final int slotN5 = 11;
   public static final int slotN6 = 20;
   public static final int slotO = 4;
   public static final int slotO0 = 23;
   public static final int slotO1 = 1;
   public static final int slotO2 = 2;
   public static final int slotO3 = 0;
   public static final int slotO4 = 4;
   public static final int slotO5 = 12;
   public static final int slotO6 = 21;
   public static final int slotP = 5;
   public static final int slotP0 = 24;
   public static final int slotP1 = 2;
   public static final int slotP2 = 3;
   public static final int slotP3 = 1;
   public static final int slotP4 = 5;
   public static final int slotP5 = 13;
   public static final int slotP6 = 22;
   public static final int slotQ = 6;
   public static final int slotQ0 = 25;
   public static final int slotQ1 = 3;
   public static final int slotQ2 = 4;
   public static final int slotQ4 = 6;
   public static final int slotQ5 = 14;
   public static final int slotQ6 = 23;
   public static final int slotR = 7;
   public static final int slotR0 = 26;
   public static final int slotR1 = 4;
   public static final int slotR2 = 5;
   public static final int slotR3 = 0;
   public static final int slotR4 = 7;
   public static final int slotR5 = 15;
   public static final int slotR6 = 24;
   public static final int slotS = 8;
   public static final int slotS0 = 27;
   public static final int slotS1 = 5;
   public static final int slotS2 = 6;
   public static final int slotS3 = 1;
   public static final int slotS4 = 8;
   public static final int slotS5 = 16;
   public static final int slotS6 = 25;
   public static final int slotT0 = 28;
   public static final int slotT1 = 6;
   public static final int slotT2 = 7;
   public static final int slotT4 = 9;
   public static final int slotT5 = 17;
   public static final int slotT6 = 26;
   public static final int slotU0 = 29;
   public static final int slotU1 = 7;
   public static final int slotU2 = 8;
   public static final int slotU3 = 0;
   public static final int slotU5 = 18;
   public static final int slotU6 = 27;
   public static final int slotV0 = 30;
   public static final int slotV1 = 8;
   public static final int slotV2 = 9;
   public static final int slotV3 = 1;
   public static final int slotV4 = 0;
   public static final int slotV5 = 19;
   public static final int slotV6 = 28;
   public static final int slotW = 0;
   public static final int slotW0 = 31;
   public static final int slotW1 = 9;
   public static final int slotW2 = 10;
   public static final int slotW4 = 1;
   public static final int slotW5 = 20;
   public static final int slotW6 = 29;
   public static final int slotX = 1;
   public static final int slotX0 = 32;
   public static final int slotX1 = 10;
   public static final int slotX2 = 11;
   public static final int slotX3 = 0;
   public static final int slotX4 = 2;
   public static final int slotX5 = 21;
   public static final int slotX6 = 30;
   public static final int slotY = 2;
   public static final int slotY0 = 33;
   public static final int slotY1 = 11;
   public static final int slotY2 = 12;
   public static final int slotY3 = 1;
   public static final int slotY4 = 3;
   public static final int slotY5 = 22;
   public static final int slotY6 = 31;
   public static final int slotZ = 3;
   public static final int slotZ0 = 34;
   public static final int slotZ1 = 12;
   public static final int slotZ2 = 13;
   public static final int slotZ3 = 2;
   public static final int slotZ4 = 4;
   public static final int slotZ5 = 23;
   public static final int slotZ6 = 32;
   /**
    * The lowercase-prefixed constants are zero-based positions in the same way. slotLowerA0 to
    * slotLowerM0 count 4 to 16, slotLowerP0 is 3, and slotLowerR0 to slotLowerZ0 cover 0 to 8.
    */
   public static final int slotLowerA0 = 4;
   /**
    * By value, this continues just past slotZ0 (34): slotLowerA1 to slotLowerC1 hold 35 to 37.
    */
   public static final int slotLowerA1 = 35;
   public static final int slotLowerA2 = 15;
   public static final int slotLowerA3 = 14;
   public static final int slotLowerA5 = 5;
   public static final int slotLowerA6 = 24;
   public static final int slotLowerA7 = 33;
   public static final int slotLowerB0 = 5;
   public static final int slotLowerB1 = 36;
   public static final int slotLowerB2 = 16;
   public static final int slotLowerB3 = 15;
   public static final int slotLowerB4 = 0;
   public static final int slotLowerB5 = 6;
   public static final int slotLowerB6 = 25;
   public static final int slotLowerB7 = 34;
   public static final int slotLowerC0 = 6;
   public static final int slotLowerC1 = 37;
   public static final int slotLowerC3 = 16;
   public static final int slotLowerC4 = 1;
   public static final int slotLowerC5 = 9;
   public static final int slotLowerC7 = 35;
   public static final int slotLowerD0 = 7;
   /**
    * The value jumps from 37 to 39, and no constant ending in 1 holds 38. An entry at position 38
    * has no name among these constants.
    */
   public static final int slotLowerD1 = 39;
   public static final int slotLowerD2 = 0;
   public static final int slotLowerD3 = 19;
   public static final int slotLowerD4 = 2;
   public static final int slotLowerD5 = 10;
   public static final int slotLowerD6 = 0;
   public static final int slotLowerD7 = 36;
   public static final int slotLowerE0 = 8;
   public static final int slotLowerE1 = 40;
   public static final int slotLowerE3 = 20;
   public static final int slotLowerE6 = 1;
   public static final int slotLowerE7 = 37;
   public static final int slotLowerF0 = 9;
   public static final int slotLowerF1 = 41;
   public static final int slotLowerF2 = 0;
   public static final int slotLowerF6 = 2;
   public static final int slotLowerF7 = 38;
   public static final int slotLowerG0 = 10;
   public static final int slotLowerG2 = 1;
   public static final int slotLowerG3 = 0;
   public static final int slotLowerG4 = 0;
   public static final int slotLowerG6 = 3;
   public static final int slotLowerG7 = 39;
   public static final int slotLowerH0 = 11;
   /**
    * slotLowerH1 to slotLowerN1 restart at 0 and count to 6, while slotLowerA1 to slotLowerF1 sit
    * at 35 to 41. Names that are close in the alphabet can be far apart in value.
    */
   public static final int slotLowerH1 = 0;
   public static final int slotLowerH3 = 1;
   public static final int slotLowerH4 = 1;
   public static final int slotLowerH5 = 0;
   public static final int slotLowerH6 = 4;
   public static final int slotLowerH7 = 40;
   public static final int slotLowerI0 = 12;
   public static final int slotLowerI1 = 1;
   public static final int slotLowerI3 = 2;
   public static final int slotLowerI4 = 2;
   public static final int slotLowerI5 = 1;
   public static final int slotLowerI6 = 5;
   public static final int slotLowerI7 = 41;
   public static final int slotLowerJ0 = 13;
   public static final int slotLowerJ1 = 2;
   public static final int slotLowerJ5 = 2;
   public static final int slotLowerJ6 = 6;
   public static final int slotLowerJ7 = 42;
   public static final int slotLowerK0 = 14;
   public static final int slotLowerK1 = 3;
   public static final int slotLowerK2 = 0;
   public static final int slotLowerK3 = 1;
   public static final int slotLowerK5 = 3;
   public static final int slotLowerK6 = 7;
   public static final int slotLowerK7 = 43;
   /**
    * slotLowerL to slotLowerS count 0 to 7, each one less than its counterpart in slotL to slotS,
    * which count 1 to 8. Using slotL where slotLowerL was meant therefore shifts the position by
    * one.
    */
   public static final int slotLowerL = 0;
   public static final int slotLowerL0 = 15;
   public static final int slotLowerL1 = 4;
   public static final int slotLowerL2 = 1;
   public static final int slotLowerL3 = 2;
   public static final int slotLowerL5 = 4;
   public static final int slotLowerL6 = 8;
   public static final int slotLowerL7 = 44;
   public static final int slotLowerM = 1;
   public static final int slotLowerM0 = 16;
   public static final int slotLowerM1 = 5;
   public static final int slotLowerM2 = 2;
   public static final int slotLowerM3 = 3;
   public static final int slotLowerM5 = 5;
   public static final int slotLowerM6 = 9;
   public static final int slotLowerM7 = 45;
   public static final int slotLowerN = 2;
   public static final int slotLowerN1 = 6;
   public static final int slotLowerN3 = 4;
   public static final int slotLowerN5 = 6;
   public static final int slotLowerN6 = 10;
   public static final int slotLowerN7 = 46;
   public static final int slotLowerO = 3;
   public static final int slotLowerO3 = 6;
   public static final int slotLowerO5 = 7;
   /**
    * slotLowerN6 is 10, slotLowerO6 is 12 and slotLowerP6 is 14, stepping by two. Positions 11 and
    * 13 have no lowercase 6-suffixed name.
    */
   public static final int slotLowerO6 = 12;
   public static final int slotLowerO7 = 47;
   public static final int slotLowerP = 4;
   public static final int slotLowerP0 = 3;
   public static final int slotLowerP3 = 7;
   public static final int slotLowerP6 = 14;
   public static final int slotLowerP7 = 48;
   public static final int slotLowerQ = 5;
   public static final int slotLowerQ1 = 0;
   public static final int slotLowerQ3 = 8;
   public static final int slotLowerQ7 = 49;
   public static final int slotLowerR = 6;
   public static final int slotLowerR0 = 0;
   public static final int slotLowerR1 = 1;
   public static final int slotLowerR3 = 9;
   public static final int slotLowerR6 = 0;
   public static final int slotLowerR7 = 50;
   public static final int slotLowerS = 7;
   public static final int slotLowerS0 = 1;
   public static final int slotLowerS7 = 51;
   public static final int slotLowerT0 = 2;
   public static final int slotLowerT1 = 0;
   public static final int slotLowerT3 = 0;
   public static final int slotLowerT6 = 0;
   public static final int slotLowerT7 = 52;
   public static final int slotLowerU0 = 3;
   public static final int slotLowerU1 = 1;
   public static final int slotLowerU3 = 1;
   public static final int slotLowerU6 = 1;
   public static final int slotLowerU7 = 53;
   public static final int slotLowerV = 0;
   public static final int slotLowerV0 = 4;
   public static final int slotLowerV1 = 2;
   public static final int slotLowerV3 = 2;
   public static final int slotLowerV6 = 2;
   public static final int slotLowerV7 = 54;
   public static final int slotLowerW = 1;
   public static final int slotLowerW0 = 5;
   public static final int slotLowerW3 = 3;
   public static final int slotLowerW5 = 0;
   public static final int slotLowerW6 = 3;
   /**
    * After slotLowerV7 at 54, this constant jumps to 57. No constant ending in 7 holds 55 or 56.
    */
   public static final int slotLowerW7 = 57;
   public static final int slotLowerX0 = 6;
   public static final int slotLowerX3 = 4;
   public static final int slotLowerX6 = 4;
   public static final int slotLowerX7 = 58;
   public static final int slotLowerY0 = 7;
   public static final int slotLowerY3 = 5;
   public static final int slotLowerY5 = 0;
   public static final int slotLowerY6 = 5;
   public static final int slotLowerY7 = 59;
   public static final int slotLowerZ0 = 8;
   public static final int slotLowerZ3 = 6;
   public static final int slotLowerZ5 = 1;
   public static final int slotLowerZ6 = 6;
   public static final int slotLowerZ7 = 60;
   /**
    * Each array below is allocated once, when ResourceIds is initialized. Reading an array field
    * triggers that initialization, but reading one of the int constants above does not, because
    * their values are compiled into the reading code. final fixes only the reference, so a write
    * to an element would be seen by every reader. This array has 29 entries, so positions 0 to 28
    * are valid.
    */
   public static final int[] styleableA = {2130968663, 2130968671, 2130968672, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968902, 2130968928, 2130968929, 2130968955, 2130969047, 2130969054, 2130969062, 2130969063, 2130969066, 2130969086, 2130969106, 2130969230, 2130969321, 2130969377, 2130969394, 2130969395, 2130969515, 2130969519, 2130969633, 2130969645};
   /**
    * This array has 21 entries. 2130969211 is at position 18 here but at position 2 in styleableA4
    * and styleableW3, so a position is only meaningful against the array it was taken from.
    */
   public static final int[] styleableAUpper = {16842804, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944, 2130968945, 2130969004, 2130969026, 2130969035, 2130969131, 2130969211, 2130969568, 2130969602};
   /**
    * Entries here run in ascending order: values near 16.8 million come first, then values above
    * 2.13 billion. Adding or removing an entry anywhere shifts every later entry by one position,
    * which moves it away from any index constant that pointed at it.
    */
   public static final int[] styleableA1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968645, 2130968681, 2130968682, 2130968683, 2130968764, 2130968853, 2130968854, 2130968936, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969203, 2130969207, 2130969311, 2130969312, 2130969358, 2130969366, 2130969374, 2130969396, 2130969397, 2130969398, 2130969666, 2130969668, 2130969670, 2130969700};
   /**
    * This array has three entries. Its last two equal the last two of styleableW3, but its first
    * entry differs.
    */
   public static final int[] styleableA4 = {16842804, 16844159, 2130969211};
   /**
    * A single-entry array accepts only position 0. Its one value, 2130969258, is at position 1 in
    * styleableS1.
    */
   public static final int[] styleableA4Upper = {2130969258};
   /**
    * 16842931 is the only entry here, and it is also the first entry, at position 0, of
    * styleableF1 and styleableY2.
    */
   public static final int[] styleableB = {16842931};
   public static final int[] styleableB1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968681, 2130968682, 2130968683, 2130968764, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968850, 2130968853, 2130968854, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969137, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969203, 2130969204, 2130969207};
   /**
    * The 26 entries are consecutive ids from 2130969537 except that 2130969560 is absent. For the
    * first 23, position equals id minus 2130969537; after the gap it is id minus 2130969538, so
    * 2130969561 is at 23, not 24.
    */
   public static final int[] styleableB5 = {2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969561, 2130969562, 2130969563};
   /**
    * The two smaller values, 16842839 and 16842926, take positions 0 and 1. The first large value,
    * 2130968592, is therefore at position 2.
    */
   public static final int[] styleableBUpper = {16842839, 16842926, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968628, 2130968632, 2130968633, 2130968634, 2130968635, 2130968655, 2130968707, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968735, 2130968736, 2130968766, 2130968776, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968839, 2130968840, 2130968847, 2130968873, 2130968919, 2130968924, 2130968925, 2130968930, 2130968932, 2130968947, 2130968948, 2130968951, 2130968952, 2130968954, 2130969062, 2130969080, 2130969214, 2130969215, 2130969216, 2130969217, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969350, 2130969351, 2130969352, 2130969376, 2130969378, 2130969402, 2130969404, 2130969405, 2130969406, 2130969436, 2130969439, 2130969441, 2130969442, 2130969486, 2130969487, 2130969533, 2130969579, 2130969581, 2130969582, 2130969583, 2130969585, 2130969586, 2130969587, 2130969588, 2130969596, 2130969597, 2130969647, 2130969648, 2130969649, 2130969650, 2130969695, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719};
   public static final int[] styleableC = {16843071};
   public static final int[] styleableC1 = {2130968856, 2130969370};
   public static final int[] styleableC2 = {2130968684};
   public static final int[] styleableC2Upper = {16843436, 16843437};
   public static final int[] styleableC4 = {2130969279, 2130969693};
   /**
    * The 16 entries are twelve smaller values followed by 2130969026, 2130969035, 2130969568 and
    * 2130969602 at positions 12 to 15. Those four also appear in styleableAUpper, at positions 15,
    * 16, 19 and 20.
    */
   public static final int[] styleableC6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969026, 2130969035, 2130969568, 2130969602};
   public static final int[] styleableCUpper = {2130968664, 2130968675, 2130968677, 2130969064, 2130969266, 2130969328, 2130969694};
   /**
    * The length is 0, so reading any position, even 0, throws ArrayIndexOutOfBoundsException. A
    * loop over this array runs no iterations.
    */
   public static final int[] styleableD = new int[0];
   public static final int[] styleableD1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968645, 2130968681, 2130968682, 2130968683, 2130968764, 2130968849, 2130968853, 2130968854, 2130968918, 2130968936, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969187, 2130969188, 2130969189, 2130969190, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969203, 2130969207, 2130969311, 2130969312, 2130969358, 2130969366, 2130969374, 2130969398, 2130969668, 2130969670};
   /**
    * The four entries are consecutive, so position equals id minus 2130968666. For example,
    * 2130968668 is at 2.
    */
   public static final int[] styleableD2 = {2130968666, 2130968667, 2130968668, 2130968669};
   /**
    * This array has 12 entries. 2130969446 is at position 7 here, the same position it holds in
    * styleableU4Upper.
    */
   public static final int[] styleableD3 = {16843237, 2130968749, 2130968770, 2130968772, 2130968773, 2130968774, 2130969419, 2130969446, 2130969449, 2130969505, 2130969511, 2130969512};
   public static final int[] styleableD4Upper = {2130969342, 2130969348};
   /**
    * Five of the six values also appear in styleableA, at positions 0, 1, 13, 26 and 28 there.
    * 2130968818 does not appear in styleableA.
    */
   public static final int[] styleableE = {2130968663, 2130968671, 2130968818, 2130969047, 2130969519, 2130969645};
   public static final int[] styleableE1 = {2130969127, 2130969508};
   public static final int[] styleableE2 = {2130969115, 2130969212};
   public static final int[] styleableE4 = {2130968809, 2130969126};
   public static final int[] styleableE4Upper = {16842948, 16842987, 16842993, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969139, 2130969418, 2130969484, 2130969495};
   public static final int[] styleableE5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969044, 2130969045, 2130969128, 2130969129, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969623, 2130969624, 2130969625, 2130969629, 2130969658, 2130969659, 2130969660, 2130969662};
   public static final int[] styleableE7 = {16842804, 2130968967, 2130968968};
   public static final int[] styleableF = {2130968979, 2130969092};
   public static final int[] styleableF1 = {16842931, 2130969140, 2130969141, 2130969142, 2130969191, 2130969201, 2130969202};
   public static final int[] styleableF3 = {2130968768, 2130969443, 2130969477};
   public static final int[] styleableF4 = {2130969320, 2130969516, 2130969634};
   public static final int[] styleableF4Upper = {2130969094};
   public static final int[] styleableF5 = {2130969481, 2130969482, 2130969483};
   /**
    * This array has eight entries, so positions 0 to 7 are valid. Only its first value is from the
    * smaller range.
    */
   public static final int[] styleableG = {16842994, 2130968732, 2130968733, 2130969218, 2130969219, 2130969317, 2130969462, 2130969474};
   public static final int[] styleableG1 = {2130968769, 2130968788, 2130968789, 2130968790, 2130969443, 2130969475, 2130969477};
   public static final int[] styleableG1Upper = {2130968653, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968903, 2130968904, 2130968905, 2130969275};
   public static final int[] styleableG4 = {2130968691};
   public static final int[] styleableG5 = {16843039, 2130968626, 2130968646, 2130968670, 2130968673, 2130968674, 2130968955, 2130969264};
   /**
    * These are the same six values, in the same order, as styleableR5, but the two initializers
    * create two separate arrays. Comparing them with == gives false, and a write to one would not
    * show in the other.
    */
   public static final int[] styleableH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] styleableH1 = {2130968651, 2130968652, 2130968678, 2130968825, 2130968941, 2130969041, 2130969485, 2130969614};
   public static final int[] styleableH2 = {2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033};
   public static final int[] styleableI = {16842960, 16843161};
   public static final int[] styleableI1 = {2130968821, 2130968955, 2130968989, 2130969053, 2130969457, 2130969472};
   public static final int[] styleableI2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969025, 2130969034, 2130969035, 2130969036, 2130969675};
   /**
    * The five entries are consecutive, so position equals id minus 2130969235. For example,
    * 2130969238 is at 3.
    */
   public static final int[] styleableI2Upper = {2130969235, 2130969236, 2130969237, 2130969238, 2130969239};
   public static final int[] styleableI4 = {16842970, 16843039, 16843296, 16843364, 2130968811, 2130968848, 2130968911, 2130969043, 2130969075, 2130969136, 2130969399, 2130969400, 2130969434, 2130969435, 2130969514, 2130969523, 2130969701};
   public static final int[] styleableI7 = {16842927, 16843072, 2130968731, 2130968819, 2130968820, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130969230, 2130969231, 2130969265, 2130969273, 2130969318, 2130969319, 2130969377, 2130969515, 2130969517, 2130969518, 2130969633, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644};
   /**
    * 16843161 is at position 0 here, at position 1 in styleableI, and is the only entry of
    * styleableS5.
    */
   public static final int[] styleableJ = {16843161, 16843849, 16843850, 16843851};
   public static final int[] styleableJ1 = {2130968684, 2130968685};
   public static final int[] styleableJ2 = {16843017, 16843264, 2130969038};
   public static final int[] styleableJ2Upper = {16843296};
   public static final int[] styleableJ3 = {16843277, 2130968906, 2130968907, 2130968908, 2130968909, 2130969327, 2130969403, 2130969720, 2130969721, 2130969722};
   public static final int[] styleableJ4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] styleableJ4Upper = {2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886};
   public static final int[] styleableJ7 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673};
   public static final int[] styleableK = {16842964, 16843919, 16844096, 2130968955, 2130968980, 2130969208, 2130969209, 2130969509};
   /**
    * The 23 entries are 13 smaller values at positions 0 to 12, followed by ten larger ones at
    * positions 13 to 22.
    */
   public static final int[] styleableK4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968605, 2130968625, 2130968627, 2130968641, 2130968857, 2130969073, 2130969074, 2130969329, 2130969454, 2130969652};
   public static final int[] styleableK7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969666};
   public static final int[] styleableKUpper = {16843065, 2130969052, 2130969087, 2130969278, 2130969453, 2130969455, 2130969658, 2130969661, 2130969663};
   public static final int[] styleableL2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968881, 2130968955, 2130969066, 2130969068, 2130969069, 2130969070, 2130969073, 2130969074, 2130969419, 2130969446, 2130969449, 2130969511, 2130969512};
   public static final int[] styleableL4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969392, 2130969513};
   public static final int[] styleableL7 = {16842960, 2130968661, 2130968851, 2130968852, 2130968950, 2130969138, 2130969308, 2130969358, 2130969496, 2130969667, 2130969669};
   public static final int[] styleableM1 = {16842766, 2130968673, 2130968674, 2130968706, 2130968955, 2130968969, 2130968997, 2130968998, 2130969053, 2130969065, 2130969268, 2130969393, 2130969419, 2130969446, 2130969449, 2130969457, 2130969687};
   /**
    * The six entries are consecutive, from 2130969282 to 2130969287, so position equals id minus
    * 2130969282.
    */
   public static final int[] styleableM4 = {2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287};
   public static final int[] styleableM7 = {2130968855, 2130969412, 2130969413, 2130969414, 2130969415};
   public static final int[] styleableN0 = {2130968639};
   public static final int[] styleableN2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   /**
    * The contents are identical to styleableQ3, but the arrays are separate objects: a write to
    * one would not change the other, and == between them is false.
    */
   public static final int[] styleableN3 = {2130968737, 2130969688};
   public static final int[] styleableN4 = {2130968644, 2130968645, 2130968936, 2130969310, 2130969312, 2130969358, 2130969396, 2130969397, 2130969398, 2130969668};
   public static final int[] styleableN7 = {16842752, 16842970, 2130969344, 2130969347, 2130969612};
   public static final int[] styleableO0 = {16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968864, 2130968865, 2130968867, 2130968868, 2130968870};
   public static final int[] styleableO1 = {2130969088, 2130969090, 2130969091};
   public static final int[] styleableO2 = {16843173, 16844052};
   public static final int[] styleableO4 = {2130969331, 2130969334};
   public static final int[] styleableO7 = {16842964, 2130968673, 2130968674};
   public static final int[] styleableP1 = {2130968807, 2130968810};
   public static final int[] styleableP2 = {2130968642, 2130968703, 2130968723, 2130968872, 2130968893, 2130969081, 2130969082, 2130969083, 2130969084, 2130969341, 2130969421, 2130969422, 2130969423, 2130969702};
   public static final int[] styleableP4 = {2130968649, 2130968894, 2130969137, 2130969288, 2130969311, 2130969458};
   public static final int[] styleableP5 = {16842930, 16843126, 16843131, 16843362, 2130969377};
   public static final int[] styleableP7 = {16842948};
   /**
    * Seven smaller values fill positions 0 to 6, so the first large value, 2130968770, is at
    * position 7.
    */
   public static final int[] styleableQ0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968770, 2130968771, 2130968774, 2130968775, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968969, 2130969053, 2130969067, 2130969072, 2130969419, 2130969446, 2130969449, 2130969457, 2130969598, 2130969607};
   public static final int[] styleableQ2 = {2130969343, 2130969345, 2130969346, 2130969349};
   public static final int[] styleableQ3 = {2130968737, 2130969688};
   public static final int[] styleableQ4 = {2130968910, 2130969138};
   /**
    * 2130968855 is at position 1 here but at position 0 in styleableM7.
    */
   public static final int[] styleableQ5 = {16842960, 2130968855};
   public static final int[] styleableQ6 = {2130969600};
   public static final int[] styleableQ7 = {16842960, 16842994, 16842995};
   /**
    * This array has 19 entries. Positions 0 to 9 hold all ten values from 16843551 to 16843560,
    * whereas styleableS2 and styleableU2 skip 16843552 and 16843553.
    */
   public static final int[] styleableR2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968895, 2130969040, 2130969311, 2130969313, 2130969666, 2130969668, 2130969670};
   public static final int[] styleableR4 = {2130969565, 2130969566, 2130969567};
   public static final int[] styleableR5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] styleableS1 = {2130968808, 2130969258, 2130969444};
   public static final int[] styleableS2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968895, 2130969040, 2130969311, 2130969313, 2130969668, 2130969670, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708};
   public static final int[] styleableS3 = {16843191, 16843192, 16843193, 16843194, 2130969099, 2130969108, 2130969109, 2130969116, 2130969117, 2130969121};
   public static final int[] styleableS4 = {2130968673, 2130968955, 2130969098, 2130969103, 2130969104, 2130969107, 2130969119, 2130969120, 2130969121, 2130969130, 2130969273};
   public static final int[] styleableS5 = {16843161};
   /**
    * This array has 65 entries, so positions 0 to 64 are valid. That covers the largest index
    * constant, slotD7 at 64.
    */
   public static final int[] styleableS6 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968981, 2130969048, 2130969049, 2130969050, 2130969051, 2130969058, 2130969059, 2130969060, 2130969061, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969367, 2130969368, 2130969369, 2130969389, 2130969390, 2130969391, 2130969446, 2130969449, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969520, 2130969521, 2130969522};
   public static final int[] styleableT = {2130969503, 2130969504, 2130969506, 2130969507};
   public static final int[] styleableT2 = {2130968895, 2130968936, 2130969040, 2130969125, 2130969313, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363, 2130969478, 2130969668};
   /**
    * With two entries, only positions 0 and 1 are valid. 2130969446 sits at 0 here but at 7 in
    * styleableU4Upper.
    */
   public static final int[] styleableT3 = {2130969446, 2130969449};
   public static final int[] styleableT4 = {2130969046, 2130969274};
   public static final int[] styleableT5 = {2130968912};
   public static final int[] styleableTUpper = {2130968673, 2130968955, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130969055, 2130969343, 2130969345, 2130969346};
   public static final int[] styleableU = {2130969205, 2130969206};
   /**
    * This array has the same length, 21, as styleableS2, and the two agree at positions 0 to 15.
    * From position 16 on, this array holds 2130969703 to 2130969707 while styleableS2 holds
    * 2130969704 to 2130969708. So 2130969704 is at 17 here and at 16 there.
    */
   public static final int[] styleableU2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968895, 2130969040, 2130969311, 2130969313, 2130969668, 2130969670, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707};
   public static final int[] styleableU4 = {16842964, 16842973, 16843039, 2130968955, 2130969046, 2130969098, 2130969100, 2130969102, 2130969103, 2130969104, 2130969105, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969118, 2130969121, 2130969273, 2130969446, 2130969449};
   /**
    * This array has 11 entries. The consecutive ids 2130968864 to 2130968870 fill positions 0 to
    * 6, followed by 2130969446 at 7 and 2130969449 at 8.
    */
   public static final int[] styleableU4Upper = {2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130969446, 2130969449, 2130969511, 2130969512};
   public static final int[] styleableU5 = {16843044, 16843045, 16843074, 2130969461, 2130969488, 2130969529, 2130969530, 2130969534, 2130969620, 2130969621, 2130969622, 2130969657, 2130969664, 2130969665};
   public static final int[] styleableUUpper = {2130969101};
   public static final int[] styleableV2 = {2130969040, 2130969313, 2130969314, 2130969315, 2130969330, 2130969332, 2130969333, 2130969672, 2130969673, 2130969674, 2130969697, 2130969698, 2130969699};
   public static final int[] styleableV4 = {2130968806, 2130969564};
   /**
    * This array has one entry, so only position 0 is valid. The same value is the last entry, at
    * position 1, of styleableN3 and styleableQ3.
    */
   public static final int[] styleableV5 = {2130969688};
   public static final int[] styleableVUpper = {16843039, 16843840, 2130968673, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968692, 2130968693, 2130968694, 2130969042, 2130969343, 2130969345, 2130969346, 2130969349, 2130969446, 2130969449};
   public static final int[] styleableW1 = {2130968822, 2130968823, 2130968871, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968991, 2130969037, 2130969269, 2130969426, 2130969428, 2130969510, 2130969633, 2130969635, 2130969636, 2130969646};
   public static final int[] styleableW2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968681, 2130968682, 2130968683, 2130968764, 2130968853, 2130968854, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969203, 2130969207, 2130969267, 2130969271, 2130969277, 2130969281};
   public static final int[] styleableW3 = {16843958, 16844159, 2130969211};
   public static final int[] styleableW4 = {2130968654, 2130968933, 2130968934, 2130968935, 2130969210, 2130969263, 2130969270, 2130969316, 2130969325, 2130969336, 2130969420, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969653, 2130969654, 2130969655};
   public static final int[] styleableX = {16843033, 2130969494, 2130969631, 2130969632};
   public static final int[] styleableX1 = {2130969143, 2130969144};
   public static final int[] styleableX2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968929, 2130968931, 2130969272, 2130969456};
   public static final int[] styleableX4 = {16843126, 16843465, 2130969340};
   public static final int[] styleableX5 = {16842754, 16842994, 16843087};
   public static final int[] styleableY = {16843074, 2130969626, 2130969627, 2130969628};
   public static final int[] styleableY1 = {16843173, 16843551, 2130968640};
   public static final int[] styleableY2 = {16842931, 16842996, 16842997, 16843137};
   public static final int[] styleableY4 = {2130969502};
   /**
    * All seven entries are smaller values, and 16842804 is at position 0, as it is in
    * styleableAUpper, styleableA4, styleableE7, styleableJ7 and styleableQ0.
    */
   public static final int[] styleableZ = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] styleableZ1 = {16843015, 2130968730, 2130968737, 2130968738};
   public static final int[] styleableZ2 = {2130969085, 2130969089};
   /**
    * This array has five entries, so positions 0 to 4 are valid. 16843551 is at position 1 here,
    * as in styleableY1, but at position 0 in styleableR2, styleableS2 and styleableU2.
    */
   public static final int[] styleableZ4 = {16842972, 16843551, 2130969179, 2130969311, 2130969700};
}
