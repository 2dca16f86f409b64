/*
 * Holds a fixed table of int identifiers, one per named graphic variant, grouped by a dark or
 * light prefix, a size token (xl, l or m) and a two-digit suffix. Every field is set from a
 * literal, so nothing is computed at runtime, there is no mutable state and no call order to keep.
 * Callers read the fields directly and pass the numbers on; this class never resolves or checks
 * them itself. Because each field is a static final int initialized with a constant, it is a
 * constant variable, so Java copies its value into every class compiled against it. A changed
 * number therefore reaches only callers that are recompiled.
 */
package com.htc.lib1.drawable;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java still
 * supplies a public no-argument one, but an instance carries nothing beyond the static fields.
 * Across all 221 fields no two values are equal: the five blocks below cover separate,
 * non-overlapping ranges, and the first field lies outside all of them. Each number therefore maps
 * back to exactly one field name, and any new entry must keep that property.
 */
public final class WeatherVectorGraphicIds {
	/**
	 * Declared first but not the lowest value. It sits above every block below: the highest block
	 * value is 2130838077, this field is two above it, and no field in the class holds 2130838078.
	 */
	public static final int zero_dummy_asset = 2130838079;

	/**
	 * The dark xl block has 44 fields, from 2130837902 to 2130837945, each one above the previous
	 * in declaration order. The value equals the block start plus the field's position, not plus
	 * its suffix. For example, dark_xl_11 is the ninth field (position 8) and gets 2130837902 + 8
	 * = 2130837910, not 2130837912. A lookup from suffix to value therefore has to go through the
	 * field names or a mapping, not through arithmetic on the suffix.
	 */
	public static final int weather_vectorgraphic_dark_xl_01 = 2130837902;
	public static final int weather_vectorgraphic_dark_xl_02 = 2130837903;
	public static final int weather_vectorgraphic_dark_xl_03 = 2130837904;
	public static final int weather_vectorgraphic_dark_xl_04 = 2130837905;
	public static final int weather_vectorgraphic_dark_xl_05 = 2130837906;
	public static final int weather_vectorgraphic_dark_xl_06 = 2130837907;
	public static final int weather_vectorgraphic_dark_xl_07 = 2130837908;
	public static final int weather_vectorgraphic_dark_xl_08 = 2130837909;
	/**
	 * The suffixes jump from 08 to 11 here, but the values stay consecutive: 2130837909 is
	 * followed directly by 2130837910. Every block has this same jump at this same position, so
	 * suffix 11 sits at offset 8 in each block.
	 */
	public static final int weather_vectorgraphic_dark_xl_11 = 2130837910;
	public static final int weather_vectorgraphic_dark_xl_12 = 2130837911;
	public static final int weather_vectorgraphic_dark_xl_13 = 2130837912;
	public static final int weather_vectorgraphic_dark_xl_14 = 2130837913;
	public static final int weather_vectorgraphic_dark_xl_15 = 2130837914;
	public static final int weather_vectorgraphic_dark_xl_16 = 2130837915;
	public static final int weather_vectorgraphic_dark_xl_17 = 2130837916;
	public static final int weather_vectorgraphic_dark_xl_18 = 2130837917;
	public static final int weather_vectorgraphic_dark_xl_19 = 2130837918;
	public static final int weather_vectorgraphic_dark_xl_20 = 2130837919;
	public static final int weather_vectorgraphic_dark_xl_21 = 2130837920;
	public static final int weather_vectorgraphic_dark_xl_22 = 2130837921;
	public static final int weather_vectorgraphic_dark_xl_23 = 2130837922;
	public static final int weather_vectorgraphic_dark_xl_24 = 2130837923;
	public static final int weather_vectorgraphic_dark_xl_25 = 2130837924;
	public static final int weather_vectorgraphic_dark_xl_26 = 2130837925;
	/**
	 * The suffixes skip 27 and 28, while the values keep counting: 2130837925 for _26 is followed
	 * by 2130837926 for _29. The offset of _29 is 8 + 16 = 24 in every block.
	 */
	public static final int weather_vectorgraphic_dark_xl_29 = 2130837926;
	public static final int weather_vectorgraphic_dark_xl_30 = 2130837927;
	public static final int weather_vectorgraphic_dark_xl_31 = 2130837928;
	public static final int weather_vectorgraphic_dark_xl_32 = 2130837929;
	public static final int weather_vectorgraphic_dark_xl_33 = 2130837930;
	public static final int weather_vectorgraphic_dark_xl_34 = 2130837931;
	public static final int weather_vectorgraphic_dark_xl_35 = 2130837932;
	public static final int weather_vectorgraphic_dark_xl_36 = 2130837933;
	public static final int weather_vectorgraphic_dark_xl_37 = 2130837934;
	public static final int weather_vectorgraphic_dark_xl_38 = 2130837935;
	public static final int weather_vectorgraphic_dark_xl_39 = 2130837936;
	public static final int weather_vectorgraphic_dark_xl_40 = 2130837937;
	public static final int weather_vectorgraphic_dark_xl_41 = 2130837938;
	public static final int weather_vectorgraphic_dark_xl_42 = 2130837939;
	public static final int weather_vectorgraphic_dark_xl_43 = 2130837940;
	public static final int weather_vectorgraphic_dark_xl_44 = 2130837941;
	/**
	 * The suffixes jump from 44 to 51. The last four suffixes, 51 to 54, take positions 40 to 43;
	 * for example, 2130837902 + 40 = 2130837942 for dark_xl_51.
	 */
	public static final int weather_vectorgraphic_dark_xl_51 = 2130837942;
	public static final int weather_vectorgraphic_dark_xl_52 = 2130837943;
	public static final int weather_vectorgraphic_dark_xl_53 = 2130837944;
	public static final int weather_vectorgraphic_dark_xl_54 = 2130837945;
	/**
	 * The dark l block runs from 2130837858 to 2130837901 and ends one below the first dark xl
	 * value. It is therefore numerically first, even though it is declared second. All five blocks
	 * use the same 44 suffixes in the same order, so a suffix taken from one block names a field
	 * in each of the others. The class has no dark m block, so code that picks a dark field by
	 * size can only choose between xl and l.
	 */
	public static final int weather_vectorgraphic_dark_l_01 = 2130837858;
	public static final int weather_vectorgraphic_dark_l_02 = 2130837859;
	public static final int weather_vectorgraphic_dark_l_03 = 2130837860;
	public static final int weather_vectorgraphic_dark_l_04 = 2130837861;
	public static final int weather_vectorgraphic_dark_l_05 = 2130837862;
	public static final int weather_vectorgraphic_dark_l_06 = 2130837863;
	public static final int weather_vectorgraphic_dark_l_07 = 2130837864;
	public static final int weather_vectorgraphic_dark_l_08 = 2130837865;
	public static final int weather_vectorgraphic_dark_l_11 = 2130837866;
	public static final int weather_vectorgraphic_dark_l_12 = 2130837867;
	public static final int weather_vectorgraphic_dark_l_13 = 2130837868;
	public static final int weather_vectorgraphic_dark_l_14 = 2130837869;
	public static final int weather_vectorgraphic_dark_l_15 = 2130837870;
	public static final int weather_vectorgraphic_dark_l_16 = 2130837871;
	public static final int weather_vectorgraphic_dark_l_17 = 2130837872;
	public static final int weather_vectorgraphic_dark_l_18 = 2130837873;
	public static final int weather_vectorgraphic_dark_l_19 = 2130837874;
	public static final int weather_vectorgraphic_dark_l_20 = 2130837875;
	public static final int weather_vectorgraphic_dark_l_21 = 2130837876;
	public static final int weather_vectorgraphic_dark_l_22 = 2130837877;
	public static final int weather_vectorgraphic_dark_l_23 = 2130837878;
	public static final int weather_vectorgraphic_dark_l_24 = 2130837879;
	public static final int weather_vectorgraphic_dark_l_25 = 2130837880;
	public static final int weather_vectorgraphic_dark_l_26 = 2130837881;
	public static final int weather_vectorgraphic_dark_l_29 = 2130837882;
	public static final int weather_vectorgraphic_dark_l_30 = 2130837883;
	public static final int weather_vectorgraphic_dark_l_31 = 2130837884;
	public static final int weather_vectorgraphic_dark_l_32 = 2130837885;
	public static final int weather_vectorgraphic_dark_l_33 = 2130837886;
	public static final int weather_vectorgraphic_dark_l_34 = 2130837887;
	public static final int weather_vectorgraphic_dark_l_35 = 2130837888;
	public static final int weather_vectorgraphic_dark_l_36 = 2130837889;
	public static final int weather_vectorgraphic_dark_l_37 = 2130837890;
	public static final int weather_vectorgraphic_dark_l_38 = 2130837891;
	public static final int weather_vectorgraphic_dark_l_39 = 2130837892;
	public static final int weather_vectorgraphic_dark_l_40 = 2130837893;
	public static final int weather_vectorgraphic_dark_l_41 = 2130837894;
	public static final int weather_vectorgraphic_dark_l_42 = 2130837895;
	public static final int weather_vectorgraphic_dark_l_43 = 2130837896;
	public static final int weather_vectorgraphic_dark_l_44 = 2130837897;
	public static final int weather_vectorgraphic_dark_l_51 = 2130837898;
	public static final int weather_vectorgraphic_dark_l_52 = 2130837899;
	public static final int weather_vectorgraphic_dark_l_53 = 2130837900;
	public static final int weather_vectorgraphic_dark_l_54 = 2130837901;
	/**
	 * The light xl block runs from 2130838034 to 2130838077 and is the highest of the five blocks.
	 * Its last value is two below the first field of the class. By value, the blocks run dark l,
	 * dark xl, light l, light m, light xl, with no unused number between 2130837858 and
	 * 2130838077. A new field with a value in that span would duplicate an existing value.
	 */
	public static final int weather_vectorgraphic_light_xl_01 = 2130838034;
	public static final int weather_vectorgraphic_light_xl_02 = 2130838035;
	public static final int weather_vectorgraphic_light_xl_03 = 2130838036;
	public static final int weather_vectorgraphic_light_xl_04 = 2130838037;
	public static final int weather_vectorgraphic_light_xl_05 = 2130838038;
	public static final int weather_vectorgraphic_light_xl_06 = 2130838039;
	public static final int weather_vectorgraphic_light_xl_07 = 2130838040;
	public static final int weather_vectorgraphic_light_xl_08 = 2130838041;
	public static final int weather_vectorgraphic_light_xl_11 = 2130838042;
	public static final int weather_vectorgraphic_light_xl_12 = 2130838043;
	public static final int weather_vectorgraphic_light_xl_13 = 2130838044;
	public static final int weather_vectorgraphic_light_xl_14 = 2130838045;
	public static final int weather_vectorgraphic_light_xl_15 = 2130838046;
	public static final int weather_vectorgraphic_light_xl_16 = 2130838047;
	public static final int weather_vectorgraphic_light_xl_17 = 2130838048;
	public static final int weather_vectorgraphic_light_xl_18 = 2130838049;
	public static final int weather_vectorgraphic_light_xl_19 = 2130838050;
	public static final int weather_vectorgraphic_light_xl_20 = 2130838051;
	public static final int weather_vectorgraphic_light_xl_21 = 2130838052;
	public static final int weather_vectorgraphic_light_xl_22 = 2130838053;
	public static final int weather_vectorgraphic_light_xl_23 = 2130838054;
	public static final int weather_vectorgraphic_light_xl_24 = 2130838055;
	public static final int weather_vectorgraphic_light_xl_25 = 2130838056;
	public static final int weather_vectorgraphic_light_xl_26 = 2130838057;
	public static final int weather_vectorgraphic_light_xl_29 = 2130838058;
	public static final int weather_vectorgraphic_light_xl_30 = 2130838059;
	public static final int weather_vectorgraphic_light_xl_31 = 2130838060;
	public static final int weather_vectorgraphic_light_xl_32 = 2130838061;
	public static final int weather_vectorgraphic_light_xl_33 = 2130838062;
	public static final int weather_vectorgraphic_light_xl_34 = 2130838063;
	public static final int weather_vectorgraphic_light_xl_35 = 2130838064;
	public static final int weather_vectorgraphic_light_xl_36 = 2130838065;
	public static final int weather_vectorgraphic_light_xl_37 = 2130838066;
	public static final int weather_vectorgraphic_light_xl_38 = 2130838067;
	public static final int weather_vectorgraphic_light_xl_39 = 2130838068;
	public static final int weather_vectorgraphic_light_xl_40 = 2130838069;
	public static final int weather_vectorgraphic_light_xl_41 = 2130838070;
	public static final int weather_vectorgraphic_light_xl_42 = 2130838071;
	public static final int weather_vectorgraphic_light_xl_43 = 2130838072;
	public static final int weather_vectorgraphic_light_xl_44 = 2130838073;
	public static final int weather_vectorgraphic_light_xl_51 = 2130838074;
	public static final int weather_vectorgraphic_light_xl_52 = 2130838075;
	public static final int weather_vectorgraphic_light_xl_53 = 2130838076;
	public static final int weather_vectorgraphic_light_xl_54 = 2130838077;
	/**
	 * The light l block runs from 2130837946 to 2130837989 and begins right after the last dark xl
	 * value, 2130837945. Using the offset rule, light_l_29 is 2130837946 + 24 = 2130837970.
	 */
	public static final int weather_vectorgraphic_light_l_01 = 2130837946;
	public static final int weather_vectorgraphic_light_l_02 = 2130837947;
	public static final int weather_vectorgraphic_light_l_03 = 2130837948;
	public static final int weather_vectorgraphic_light_l_04 = 2130837949;
	public static final int weather_vectorgraphic_light_l_05 = 2130837950;
	public static final int weather_vectorgraphic_light_l_06 = 2130837951;
	public static final int weather_vectorgraphic_light_l_07 = 2130837952;
	public static final int weather_vectorgraphic_light_l_08 = 2130837953;
	public static final int weather_vectorgraphic_light_l_11 = 2130837954;
	public static final int weather_vectorgraphic_light_l_12 = 2130837955;
	public static final int weather_vectorgraphic_light_l_13 = 2130837956;
	public static final int weather_vectorgraphic_light_l_14 = 2130837957;
	public static final int weather_vectorgraphic_light_l_15 = 2130837958;
	public static final int weather_vectorgraphic_light_l_16 = 2130837959;
	public static final int weather_vectorgraphic_light_l_17 = 2130837960;
	public static final int weather_vectorgraphic_light_l_18 = 2130837961;
	public static final int weather_vectorgraphic_light_l_19 = 2130837962;
	public static final int weather_vectorgraphic_light_l_20 = 2130837963;
	public static final int weather_vectorgraphic_light_l_21 = 2130837964;
	public static final int weather_vectorgraphic_light_l_22 = 2130837965;
	public static final int weather_vectorgraphic_light_l_23 = 2130837966;
	public static final int weather_vectorgraphic_light_l_24 = 2130837967;
	public static final int weather_vectorgraphic_light_l_25 = 2130837968;
	public static final int weather_vectorgraphic_light_l_26 = 2130837969;
	public static final int weather_vectorgraphic_light_l_29 = 2130837970;
	public static final int weather_vectorgraphic_light_l_30 = 2130837971;
	public static final int weather_vectorgraphic_light_l_31 = 2130837972;
	public static final int weather_vectorgraphic_light_l_32 = 2130837973;
	public static final int weather_vectorgraphic_light_l_33 = 2130837974;
	public static final int weather_vectorgraphic_light_l_34 = 2130837975;
	public static final int weather_vectorgraphic_light_l_35 = 2130837976;
	public static final int weather_vectorgraphic_light_l_36 = 2130837977;
	public static final int weather_vectorgraphic_light_l_37 = 2130837978;
	public static final int weather_vectorgraphic_light_l_38 = 2130837979;
	public static final int weather_vectorgraphic_light_l_39 = 2130837980;
	public static final int weather_vectorgraphic_light_l_40 = 2130837981;
	public static final int weather_vectorgraphic_light_l_41 = 2130837982;
	public static final int weather_vectorgraphic_light_l_42 = 2130837983;
	public static final int weather_vectorgraphic_light_l_43 = 2130837984;
	public static final int weather_vectorgraphic_light_l_44 = 2130837985;
	public static final int weather_vectorgraphic_light_l_51 = 2130837986;
	public static final int weather_vectorgraphic_light_l_52 = 2130837987;
	public static final int weather_vectorgraphic_light_l_53 = 2130837988;
	public static final int weather_vectorgraphic_light_l_54 = 2130837989;
	/**
	 * The light m block runs from 2130837990 to 2130838033. It sits between light l and light xl
	 * by value, although it is declared after both. Its first value is one above the last light l
	 * value, 2130837989.
	 */
	public static final int weather_vectorgraphic_light_m_01 = 2130837990;
	public static final int weather_vectorgraphic_light_m_02 = 2130837991;
	public static final int weather_vectorgraphic_light_m_03 = 2130837992;
	public static final int weather_vectorgraphic_light_m_04 = 2130837993;
	public static final int weather_vectorgraphic_light_m_05 = 2130837994;
	public static final int weather_vectorgraphic_light_m_06 = 2130837995;
	public static final int weather_vectorgraphic_light_m_07 = 2130837996;
	public static final int weather_vectorgraphic_light_m_08 = 2130837997;
	public static final int weather_vectorgraphic_light_m_11 = 2130837998;
	public static final int weather_vectorgraphic_light_m_12 = 2130837999;
	public static final int weather_vectorgraphic_light_m_13 = 2130838000;
	public static final int weather_vectorgraphic_light_m_14 = 2130838001;
	public static final int weather_vectorgraphic_light_m_15 = 2130838002;
	public static final int weather_vectorgraphic_light_m_16 = 2130838003;
	public static final int weather_vectorgraphic_light_m_17 = 2130838004;
	public static final int weather_vectorgraphic_light_m_18 = 2130838005;
	public static final int weather_vectorgraphic_light_m_19 = 2130838006;
	public static final int weather_vectorgraphic_light_m_20 = 2130838007;
	public static final int weather_vectorgraphic_light_m_21 = 2130838008;
	public static final int weather_vectorgraphic_light_m_22 = 2130838009;
	public static final int weather_vectorgraphic_light_m_23 = 2130838010;
	public static final int weather_vectorgraphic_light_m_24 = 2130838011;
	public static final int weather_vectorgraphic_light_m_25 = 2130838012;
	public static final int weather_vectorgraphic_light_m_26 = 2130838013;
	/**
	 * The same suffix gap from 26 to 29 appears here: light_m_26 is 2130838013 and light_m_29 is
	 * 2130838014, at offset 24.
	 */
	public static final int weather_vectorgraphic_light_m_29 = 2130838014;
	public static final int weather_vectorgraphic_light_m_30 = 2130838015;
	public static final int weather_vectorgraphic_light_m_31 = 2130838016;
	public static final int weather_vectorgraphic_light_m_32 = 2130838017;
	public static final int weather_vectorgraphic_light_m_33 = 2130838018;
	public static final int weather_vectorgraphic_light_m_34 = 2130838019;
	public static final int weather_vectorgraphic_light_m_35 = 2130838020;
	public static final int weather_vectorgraphic_light_m_36 = 2130838021;
	public static final int weather_vectorgraphic_light_m_37 = 2130838022;
	public static final int weather_vectorgraphic_light_m_38 = 2130838023;
	public static final int weather_vectorgraphic_light_m_39 = 2130838024;
	public static final int weather_vectorgraphic_light_m_40 = 2130838025;
	public static final int weather_vectorgraphic_light_m_41 = 2130838026;
	public static final int weather_vectorgraphic_light_m_42 = 2130838027;
	public static final int weather_vectorgraphic_light_m_43 = 2130838028;
	public static final int weather_vectorgraphic_light_m_44 = 2130838029;
	/**
	 * The light m suffixes 51 to 54 take offsets 40 to 43, so light_m_51 is 2130837990 + 40 =
	 * 2130838030.
	 */
	public static final int weather_vectorgraphic_light_m_51 = 2130838030;
	public static final int weather_vectorgraphic_light_m_52 = 2130838031;
	public static final int weather_vectorgraphic_light_m_53 = 2130838032;
	/**
	 * This is the last field and the last value in the light m block, at offset 43: 2130837990 +
	 * 43 = 2130838033, one below the first light xl value, 2130838034.
	 */
	public static final int weather_vectorgraphic_light_m_54 = 2130838033;
}
