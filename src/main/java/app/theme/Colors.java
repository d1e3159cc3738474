package app.theme;

import app.util.ColorFactory;

/**
 * Theme colour constants built once when the class loads; several fields share a value, by alias
 * or by repeated literal.
 */
public final class Colors {
    /**
     * Assigned at its declaration, which runs before the static block, so palette09 can copy it
     * there.
     */
    public static final long palette01 = ColorFactory.fromLong(4281545523L);
    public static final long palette02;
    public static final long palette03;
    public static final long palette04;
    public static final long palette05;
    public static final long palette06;
    public static final long palette07;
    public static final long palette08;
    public static final long palette09;
    public static final long palette10;
    public static final long palette11;
    public static final long palette12;
    public static final long palette13;
    public static final long palette14;
    public static final long palette15;
    public static final long palette16;
    public static final long palette17;
    public static final long palette18;
    public static final long palette19;
    public static final long palette20;
    public static final long palette21;
    public static final long palette22;
    public static final long palette23;
    public static final long palette24;
    public static final long palette25;
    public static final long palette26;
    public static final long palette27;
    public static final long palette28;
    public static final long palette29;
    public static final long palette30;
    public static final long palette31;
    public static final long palette32;
    public static final long palette33;
    public static final long palette34;

    static {
        // Statements run top to bottom; an alias such as palette07 = palette02 compiles only after
        // its source is assigned.
        ColorFactory.fromLong(4282927176L);
        palette02 = ColorFactory.fromLong(4294788608L);
        palette03 = ColorFactory.fromLong(4294967295L);
        ColorFactory.fromInt(1090519039);
        ColorFactory.fromLong(4280690214L);
        palette04 = ColorFactory.fromLong(4278190080L);
        ColorFactory.fromInt(637534208);
        palette05 = ColorFactory.fromLong(2566914048L);
        ColorFactory.fromLong(4294638330L);
        ColorFactory.fromInt(1296582728);
        palette06 = ColorFactory.fromLong(4279571733L);
        ColorFactory.fromInt(1381653);
        ColorFactory.fromLong(3222607125L);
        ColorFactory.fromLong(3423933717L);
        ColorFactory.fromLong(2232751381L);
        // Alias of palette02, not a separate colour; changing palette02 changes both.
        palette07 = palette02;
        palette08 = ColorFactory.fromLong(4294937546L);
        ColorFactory.fromLong(4292203989L);
        ColorFactory.fromLong(4291348680L);
        ColorFactory.fromLong(4288387995L);
        // Alias of palette01.
        palette09 = palette01;
        palette10 = ColorFactory.fromLong(4285822068L);
        palette11 = ColorFactory.fromLong(4282927176L);
        palette12 = ColorFactory.fromLong(4280756007L);
        ColorFactory.fromLong(4280692277L);
        ColorFactory.fromLong(4281811017L);
        ColorFactory.fromLong(4283063920L);
        ColorFactory.fromLong(4282600791L);
        ColorFactory.fromLong(4280690214L);
        palette13 = ColorFactory.fromLong(4280032284L);
        ColorFactory.fromLong(4281545523L);
        ColorFactory.fromLong(4288322202L);
        palette14 = ColorFactory.fromLong(4284900966L);
        palette15 = ColorFactory.fromLong(4289374890L);
        // Built from the same literal as palette13, and palette17 from the same as palette04, but
        // as separate fields: editing one leaves the other as it was.
        palette16 = ColorFactory.fromLong(4280032284L);
        palette17 = ColorFactory.fromLong(4278190080L);
        ColorFactory.fromInt(637534208);
        ColorFactory.fromInt(1358954496);
        ColorFactory.fromLong(4292138196L);
        ColorFactory.fromLong(4284374365L);
        ColorFactory.fromLong(4291085251L);
        palette18 = ColorFactory.fromLong(4278913803L);
        ColorFactory.fromLong(4278190080L);
        palette19 = ColorFactory.fromLong(4288651167L);
        // Same literal as palette03 and palette34, yet not an alias; each must be edited on its
        // own.
        palette20 = ColorFactory.fromLong(4294967295L);
        palette21 = ColorFactory.fromLong(4286611584L);
        palette22 = ColorFactory.fromLong(4278211487L);
        ColorFactory.fromLong(4293794862L);
        ColorFactory.fromLong(4279834904L);
        // Alias of palette03, which Typography also uses as the colour of textStyle03 to
        // textStyle06.
        palette23 = palette03;
        palette24 = ColorFactory.fromLong(4292598747L);
        ColorFactory.fromLong(2986607620L);
        ColorFactory.fromLong(4280427042L);
        ColorFactory.fromLong(2566914048L);
        palette25 = ColorFactory.fromLong(4280624421L);
        ColorFactory.fromLong(4288256409L);
        ColorFactory.fromLong(4287598228L);
        ColorFactory.fromLong(4282927176L);
        ColorFactory.fromLong(4281084972L);
        ColorFactory.fromLong(4282203453L);
        ColorFactory.fromLong(2415919104L);
        ColorFactory.fromInt(1711276032);
        ColorFactory.fromLong(2161497557L);
        ColorFactory.fromLong(4294967041L);
        ColorFactory.fromLong(2147483648L);
        ColorFactory.fromLong(4282927176L);
        ColorFactory.fromLong(4278286810L);
        ColorFactory.fromLong(4294901760L);
        ColorFactory.fromLong(4278248930L);
        ColorFactory.fromLong(4291840244L);
        ColorFactory.fromLong(4293853529L);
        ColorFactory.fromLong(4278240891L);
        ColorFactory.fromLong(4294883328L);
        ColorFactory.fromLong(4292907079L);
        palette26 = ColorFactory.fromLong(4280452581L);
        palette27 = ColorFactory.fromLong(4288981418L);
        palette28 = ColorFactory.fromLong(4278254330L);
        palette29 = ColorFactory.fromLong(4291325167L);
        // Same literal as palette08; a separate field, not an alias.
        palette30 = ColorFactory.fromLong(4294937546L);
        palette31 = ColorFactory.fromLong(4294118245L);
        palette32 = ColorFactory.fromLong(4281128591L);
        palette33 = ColorFactory.fromLong(4294689071L);
        palette34 = ColorFactory.fromLong(4294967295L);
        ColorFactory.fromLong(4289967027L);
        ColorFactory.fromLong(4282071867L);
    }
}
