/*
 * Holds two groups of public static data: several hundred mutable int fields, each a small
 * non-negative number or Java's default of zero, and a run of int arrays whose entries are large
 * id numbers. Nothing here computes anything. When the class is first initialized, each
 * initializer runs once, in text order, and allocates every array. After that, any code can read
 * or overwrite any field or array element. Because every member is static and non-final, all
 * readers share one copy of each value, and any change made through one reference is seen through
 * all the others.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so the compiler adds a
 * public no-argument one. An instance built that way carries no state of its own, because every
 * member below is static. Every access therefore goes through the class, for example
 * ResourceIds.value1 or ResourceIds.array1.
 */
public final class ResourceIds {
    /**
     * None of these fields is final, so none is a compile-time constant. Other classes read the
     * current value at run time rather than a copy fixed when they were compiled. Assigning a new
     * value from anywhere changes what every later reader sees. Reading any one of these fields
     * also triggers initialization of the whole class, which builds every array below.
     */
    public static int value1 = 6;
    /**
     * Fields with equal values stay independent. value6 and value14 both start at 83, but
     * assigning a new number to one leaves the other at 83, because each int field holds its own
     * value and not a link to another field.
     */
    public static int value2 = 82;
    public static int value3 = 19;
    public static int value4 = 76;
    public static int value5 = 4;
    public static int value6 = 83;
    /**
     * This field has no initializer, so Java gives it the default 0 when the class is initialized.
     * It stays 0 until some code assigns it. Reading it before then yields 0, never an error, so a
     * caller cannot tell an unset field from one deliberately set to zero.
     */
    public static int value7;
    /**
     * value8 starts at 19, the same number as value3. The two are still separate storage, so a
     * write to value3 never shows up in value8.
     */
    public static int value8 = 19;
    public static int value9 = 60;
    public static int value10 = 14;
    public static int value11 = 3;
    public static int value12 = 1;
    public static int value13 = 7;
    public static int value14 = 83;
    public static int value15 = 22;
    public static int value16 = 77;
    public static int value17 = 5;
    public static int value18 = 85;
    public static int value19 = 2;
    public static int value20 = 20;
    /**
     * Like value7, this field has no initializer and reads as 0 from class initialization onward.
     * Code that sorts or compares these fields should expect several zeros among them, because
     * about thirty fields in this class are declared without a value.
     */
    public static int value21;
    public static int value22 = 61;
    public static int value23 = 15;
    public static int value24 = 4;
    public static int value25 = 2;
    public static int value26 = 8;
    public static int value27 = 84;
    public static int value28 = 25;
    public static int value29 = 78;
    public static int value30 = 6;
    public static int value31 = 87;
    public static int value32 = 3;
    public static int value33 = 1;
    public static int value34 = 62;
    public static int value35 = 16;
    public static int value36 = 3;
    public static int value37 = 13;
    public static int value38 = 85;
    public static int value39 = 26;
    public static int value40 = 79;
    public static int value41 = 7;
    public static int value42 = 88;
    public static int value43 = 4;
    public static int value44 = 2;
    public static int value45 = 64;
    public static int value46 = 17;
    public static int value47 = 4;
    public static int value48 = 14;
    public static int value49 = 86;
    public static int value50 = 27;
    public static int value51 = 80;
    public static int value52 = 8;
    public static int value53 = 89;
    public static int value54 = 5;
    public static int value55 = 3;
    public static int value56 = 65;
    public static int value57 = 18;
    public static int value58 = 5;
    public static int value59 = 15;
    public static int value60 = 87;
    public static int value61 = 29;
    public static int value62 = 81;
    public static int value63 = 13;
    public static int value64 = 90;
    public static int value65 = 6;
    public static int value66 = 4;
    public static int value67 = 66;
    public static int value68 = 19;
    public static int value69 = 6;
    public static int value70 = 16;
    public static int value71 = 88;
    public static int value72 = 30;
    public static int value73 = 82;
    public static int value74 = 14;
    public static int value75 = 91;
    public static int value76 = 7;
    /**
     * Starts at the default 0, with no initializer. value85 has the same form, so two nearby
     * fields begin equal at zero and change independently.
     */
    public static int value77;
    public static int value78 = 5;
    public static int value79 = 67;
    public static int value80 = 20;
    public static int value81;
    public static int value82 = 7;
    public static int value83 = 17;
    public static int value84 = 89;
    public static int value85 = 31;
    public static int value86 = 83;
    public static int value87 = 15;
    public static int value88 = 92;
    public static int value89 = 8;
    public static int value90 = 1;
    public static int value91 = 6;
    public static int value92 = 68;
    public static int value93 = 22;
    public static int value94 = 1;
    public static int value95 = 8;
    public static int value96 = 18;
    public static int value97 = 90;
    public static int value98 = 32;
    public static int value99 = 84;
    public static int value100 = 16;
    public static int value101 = 94;
    public static int value102 = 9;
    public static int value103 = 2;
    public static int value104 = 7;
    public static int value105 = 69;
    public static int value106 = 23;
    public static int value107 = 9;
    public static int value108 = 19;
    public static int value109 = 91;
    public static int value110 = 33;
    public static int value111 = 85;
    public static int value112 = 17;
    public static int value113 = 95;
    public static int value114 = 10;
    public static int value115 = 3;
    public static int value116 = 8;
    public static int value117 = 71;
    public static int value118 = 24;
    public static int value119 = 10;
    public static int value120 = 20;
    public static int value121 = 92;
    public static int value122 = 34;
    public static int value123 = 86;
    public static int value124 = 18;
    public static int value125 = 96;
    public static int value126 = 11;
    public static int value127 = 4;
    public static int value128 = 9;
    public static int value129 = 11;
    public static int value130 = 21;
    public static int value131 = 93;
    public static int value132 = 35;
    public static int value133 = 87;
    public static int value134 = 19;
    public static int value135 = 97;
    public static int value136 = 12;
    public static int value137 = 5;
    public static int value138 = 10;
    /**
     * value139 and value140 both lack initializers, so both start at 0. Being adjacent does not
     * tie them together: assigning one leaves the other at zero.
     */
    public static int value139;
    public static int value140;
    public static int value141 = 12;
    public static int value142 = 22;
    public static int value143 = 94;
    public static int value144 = 36;
    public static int value145 = 88;
    public static int value146 = 20;
    public static int value147 = 98;
    public static int value148 = 13;
    public static int value149 = 6;
    public static int value150 = 11;
    public static int value151 = 1;
    public static int value152 = 13;
    public static int value153 = 23;
    public static int value154 = 95;
    public static int value155 = 37;
    public static int value156 = 89;
    public static int value157 = 21;
    public static int value158 = 100;
    public static int value159 = 7;
    public static int value160 = 12;
    public static int value161 = 2;
    public static int value162 = 14;
    public static int value163 = 24;
    public static int value164 = 96;
    public static int value165 = 38;
    public static int value166 = 90;
    public static int value167 = 22;
    public static int value168 = 101;
    /**
     * Default 0. value168 just above holds 101, one of the larger initial numbers, so the initial
     * values do not follow any order along the declarations.
     */
    public static int value169;
    public static int value170 = 8;
    public static int value171 = 13;
    public static int value172 = 3;
    public static int value173 = 25;
    public static int value174 = 97;
    public static int value175 = 39;
    public static int value176 = 91;
    public static int value177 = 23;
    public static int value178 = 102;
    public static int value179 = 1;
    public static int value180 = 9;
    public static int value181 = 15;
    public static int value182 = 4;
    public static int value183;
    public static int value184 = 26;
    public static int value185 = 98;
    public static int value186 = 40;
    public static int value187 = 92;
    public static int value188 = 24;
    public static int value189 = 103;
    public static int value190 = 2;
    public static int value191 = 10;
    public static int value192 = 16;
    public static int value193 = 5;
    public static int value194 = 28;
    public static int value195 = 99;
    public static int value196 = 41;
    public static int value197 = 93;
    public static int value198 = 25;
    public static int value199 = 104;
    public static int value200 = 3;
    public static int value201 = 11;
    public static int value202 = 17;
    /**
     * value203 and value204 form another adjacent pair with no initializer, each reading 0 until
     * assigned.
     */
    public static int value203;
    public static int value204;
    public static int value205 = 29;
    public static int value206 = 100;
    public static int value207 = 42;
    public static int value208 = 94;
    public static int value209 = 26;
    public static int value210 = 105;
    public static int value211 = 4;
    public static int value212 = 18;
    public static int value213 = 1;
    /**
     * value214 has no initializer and reads 0, between value213 and value215, which both start at
     * 1. Code that scans these fields in declaration order will see the run 1, 0, 1.
     */
    public static int value214;
    public static int value215 = 1;
    public static int value216 = 30;
    public static int value217 = 101;
    public static int value218 = 43;
    public static int value219 = 95;
    public static int value220 = 28;
    public static int value221 = 106;
    public static int value222 = 5;
    public static int value223;
    public static int value224 = 19;
    public static int value225 = 2;
    public static int value226 = 1;
    public static int value227 = 2;
    public static int value228 = 31;
    public static int value229 = 102;
    public static int value230 = 44;
    public static int value231 = 96;
    public static int value232 = 29;
    public static int value233 = 107;
    public static int value234 = 6;
    public static int value235 = 1;
    public static int value236 = 22;
    public static int value237 = 3;
    public static int value238 = 3;
    public static int value239 = 32;
    public static int value240 = 104;
    public static int value241 = 45;
    public static int value242 = 97;
    public static int value243 = 30;
    public static int value244 = 7;
    public static int value245 = 2;
    public static int value246 = 23;
    public static int value247 = 4;
    /**
     * Default 0. Ints in Java are never null, so an unassigned field like this one always reads as
     * a usable number, here 0.
     */
    public static int value248;
    public static int value249 = 4;
    public static int value250 = 33;
    public static int value251 = 105;
    public static int value252 = 46;
    public static int value253 = 98;
    public static int value254 = 31;
    public static int value255 = 15;
    public static int value256 = 8;
    public static int value257 = 3;
    public static int value258 = 24;
    public static int value259 = 5;
    public static int value260 = 1;
    public static int value261 = 5;
    public static int value262 = 35;
    public static int value263 = 106;
    public static int value264 = 47;
    public static int value265 = 99;
    public static int value266 = 32;
    public static int value267 = 16;
    public static int value268 = 9;
    public static int value269 = 4;
    public static int value270 = 25;
    public static int value271 = 2;
    public static int value272 = 6;
    public static int value273 = 54;
    public static int value274 = 107;
    public static int value275 = 48;
    public static int value276 = 100;
    public static int value277 = 33;
    public static int value278 = 17;
    public static int value279 = 10;
    public static int value280 = 5;
    public static int value281 = 26;
    public static int value282;
    public static int value283 = 7;
    public static int value284 = 55;
    public static int value285 = 108;
    public static int value286 = 49;
    public static int value287 = 101;
    public static int value288 = 34;
    public static int value289 = 18;
    public static int value290 = 11;
    public static int value291 = 6;
    public static int value292 = 27;
    public static int value293 = 1;
    public static int value294;
    public static int value295 = 8;
    public static int value296 = 56;
    public static int value297 = 109;
    public static int value298 = 50;
    public static int value299 = 102;
    public static int value300 = 54;
    public static int value301 = 19;
    public static int value302 = 12;
    public static int value303 = 7;
    public static int value304 = 28;
    public static int value305 = 2;
    public static int value306 = 1;
    public static int value307 = 9;
    public static int value308 = 57;
    public static int value309 = 111;
    public static int value310 = 51;
    public static int value311 = 103;
    public static int value312 = 55;
    public static int value313 = 20;
    public static int value314 = 13;
    public static int value315 = 8;
    public static int value316 = 29;
    public static int value317 = 3;
    public static int value318 = 10;
    public static int value319 = 58;
    public static int value320 = 112;
    public static int value321 = 52;
    public static int value322 = 104;
    public static int value323 = 56;
    public static int value324 = 21;
    public static int value325 = 14;
    public static int value326 = 9;
    public static int value327 = 30;
    public static int value328 = 4;
    /**
     * Default 0, again with no initializer.
     */
    public static int value329;
    public static int value330 = 11;
    public static int value331 = 59;
    public static int value332 = 113;
    public static int value333 = 53;
    public static int value334 = 105;
    public static int value335 = 57;
    public static int value336 = 22;
    public static int value337 = 15;
    public static int value338 = 10;
    public static int value339 = 31;
    public static int value340 = 5;
    public static int value341 = 1;
    public static int value342 = 60;
    public static int value343 = 114;
    public static int value344 = 54;
    public static int value345 = 106;
    public static int value346 = 58;
    public static int value347 = 23;
    public static int value348 = 17;
    public static int value349 = 11;
    public static int value350 = 32;
    public static int value351 = 6;
    public static int value352 = 2;
    public static int value353;
    public static int value354 = 61;
    public static int value355 = 116;
    public static int value356 = 55;
    public static int value357 = 107;
    public static int value358 = 59;
    public static int value359 = 24;
    public static int value360 = 18;
    public static int value361 = 12;
    public static int value362 = 33;
    public static int value363 = 7;
    public static int value364 = 3;
    public static int value365 = 1;
    public static int value366 = 62;
    public static int value367 = 117;
    public static int value368 = 56;
    public static int value369 = 108;
    public static int value370 = 60;
    public static int value371 = 27;
    public static int value372 = 13;
    public static int value373 = 34;
    public static int value374 = 8;
    public static int value375 = 4;
    public static int value376 = 2;
    public static int value377 = 63;
    public static int value378 = 118;
    public static int value379 = 57;
    public static int value380 = 109;
    public static int value381 = 64;
    public static int value382 = 28;
    /**
     * Default 0. value386 and value388 nearby hold 9 and 3, so the zero here comes only from the
     * missing initializer and not from any computation.
     */
    public static int value383;
    public static int value384 = 14;
    public static int value385 = 38;
    public static int value386 = 9;
    public static int value387 = 5;
    public static int value388 = 3;
    public static int value389 = 64;
    public static int value390 = 119;
    public static int value391 = 58;
    public static int value392 = 110;
    public static int value393 = 65;
    public static int value394 = 1;
    public static int value395 = 15;
    public static int value396 = 39;
    public static int value397 = 6;
    public static int value398 = 4;
    public static int value399 = 65;
    public static int value400 = 120;
    public static int value401 = 59;
    public static int value402 = 111;
    public static int value403 = 66;
    public static int value404;
    public static int value405 = 2;
    public static int value406 = 17;
    public static int value407 = 40;
    public static int value408 = 7;
    public static int value409 = 5;
    public static int value410 = 66;
    public static int value411 = 121;
    public static int value412 = 60;
    public static int value413 = 112;
    public static int value414 = 67;
    public static int value415 = 1;
    public static int value416 = 3;
    public static int value417 = 18;
    public static int value418 = 41;
    /**
     * Starts at Java's default int value of 0 and keeps it until code assigns it.
     */
    public static int value419;
    public static int value420 = 8;
    public static int value421 = 6;
    public static int value422 = 67;
    public static int value423 = 122;
    public static int value424 = 61;
    public static int value425 = 113;
    public static int value426 = 68;
    public static int value427 = 2;
    public static int value428 = 4;
    public static int value429 = 20;
    public static int value430 = 42;
    public static int value431 = 1;
    public static int value432 = 9;
    public static int value433 = 7;
    public static int value434 = 68;
    public static int value435 = 123;
    public static int value436 = 62;
    public static int value437 = 114;
    public static int value438 = 69;
    public static int value439 = 3;
    public static int value440 = 5;
    public static int value441 = 43;
    public static int value442 = 10;
    public static int value443 = 8;
    public static int value444 = 69;
    public static int value445 = 63;
    public static int value446 = 70;
    public static int value447 = 4;
    public static int value448 = 6;
    public static int value449;
    public static int value450 = 44;
    /**
     * value451, value455 and value457 all lack initializers and read 0, interleaved with value456
     * at 64 and value458 at 71.
     */
    public static int value451;
    public static int value452 = 11;
    public static int value453 = 9;
    public static int value454 = 70;
    public static int value455;
    public static int value456 = 64;
    public static int value457;
    public static int value458 = 71;
    public static int value459 = 5;
    public static int value460 = 7;
    public static int value461 = 1;
    public static int value462 = 45;
    public static int value463 = 1;
    public static int value464 = 12;
    public static int value465 = 10;
    public static int value466 = 71;
    public static int value467 = 1;
    public static int value468 = 65;
    public static int value469 = 1;
    public static int value470 = 72;
    public static int value471 = 6;
    public static int value472 = 8;
    public static int value473 = 2;
    public static int value474 = 46;
    public static int value475 = 2;
    public static int value476 = 13;
    public static int value477 = 72;
    public static int value478 = 2;
    public static int value479 = 66;
    public static int value480 = 2;
    public static int value481 = 73;
    public static int value482 = 7;
    public static int value483 = 9;
    public static int value484 = 3;
    public static int value485 = 47;
    public static int value486 = 3;
    public static int value487 = 14;
    /**
     * Default 0, no initializer.
     */
    public static int value488;
    public static int value489 = 73;
    public static int value490 = 3;
    public static int value491 = 67;
    public static int value492 = 3;
    public static int value493 = 74;
    public static int value494 = 8;
    public static int value495 = 10;
    public static int value496 = 4;
    public static int value497 = 48;
    public static int value498 = 4;
    public static int value499 = 15;
    public static int value500 = 1;
    public static int value501 = 74;
    public static int value502 = 4;
    public static int value503 = 68;
    public static int value504 = 75;
    public static int value505 = 9;
    public static int value506 = 11;
    public static int value507 = 5;
    public static int value508 = 49;
    public static int value509 = 5;
    public static int value510 = 16;
    public static int value511 = 2;
    public static int value512 = 75;
    public static int value513 = 5;
    public static int value514 = 69;
    public static int value515;
    public static int value516 = 76;
    public static int value517 = 10;
    public static int value518 = 12;
    public static int value519 = 6;
    public static int value520 = 50;
    public static int value521 = 7;
    public static int value522 = 17;
    public static int value523 = 3;
    /**
     * Default 0. Its neighbours value525 and value527 hold 76 and 70.
     */
    public static int value524;
    public static int value525 = 76;
    public static int value526 = 6;
    public static int value527 = 70;
    public static int value528 = 1;
    public static int value529 = 77;
    public static int value530 = 13;
    public static int value531 = 7;
    public static int value532 = 51;
    public static int value533 = 8;
    public static int value534 = 18;
    public static int value535 = 4;
    public static int value536 = 1;
    public static int value537 = 77;
    public static int value538 = 14;
    public static int value539 = 71;
    public static int value540 = 78;
    public static int value541 = 14;
    public static int value542 = 8;
    public static int value543 = 52;
    public static int value544 = 9;
    public static int value545 = 2;
    public static int value546 = 78;
    public static int value547 = 15;
    public static int value548 = 72;
    public static int value549;
    public static int value550 = 79;
    public static int value551 = 15;
    public static int value552 = 9;
    public static int value553 = 53;
    public static int value554 = 10;
    public static int value555 = 3;
    public static int value556 = 79;
    public static int value557 = 16;
    public static int value558 = 73;
    public static int value559 = 1;
    public static int value560 = 80;
    public static int value561 = 16;
    public static int value562 = 10;
    public static int value563 = 54;
    public static int value564 = 11;
    public static int value565 = 4;
    public static int value566 = 80;
    public static int value567 = 17;
    public static int value568 = 74;
    public static int value569 = 2;
    public static int value570 = 81;
    public static int value571 = 17;
    public static int value572 = 11;
    public static int value573 = 55;
    public static int value574 = 12;
    public static int value575;
    public static int value576 = 5;
    public static int value577 = 81;
    public static int value578 = 18;
    public static int value579 = 75;
    public static int value580 = 3;
    public static int value581 = 82;
    public static int value582 = 18;
    public static int value583 = 12;
    public static int value584 = 56;
    public static int value585 = 13;
    public static int value586 = 1;
    /**
     * value587 is the last scalar field and also has no initializer, so it reads 0. Every static
     * field above, with or without an initializer, has its value before any array below is
     * allocated, because static initializers run in the order they are written.
     */
    public static int value587;
    // Sets of attribute resource ids
    public static int[] array1 = new int[]{2130968653, 2130968660, 2130968661, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968974, 2130968998, 2130968999, 2130969031, 2130969160, 2130969168, 2130969174, 2130969175, 2130969179, 2130969198, 2130969222, 2130969348, 2130969495, 2130969592, 2130969601, 2130969602, 2130969745, 2130969749, 2130969887, 2130969901};
    /**
     * A single-entry array. Its one value, 16842931, is also the first entry of array43, but the
     * two arrays are separate objects. Writing array2[0] does not change array43[0], and array2 ==
     * array43 is false.
     */
    public static int[] array2 = new int[]{16842931};
    /**
     * A single-entry array holding 16843071. That number also appears inside array20, array21,
     * array24 and array25, each as its own copy in its own array.
     */
    public static int[] array3 = new int[]{16843071};
    /**
     * An empty array with length 0. A for loop over it runs zero times, and any index, including
     * 0, throws ArrayIndexOutOfBoundsException. Callers must check length before reading element
     * 0.
     */
    public static int[] array4 = new int[0];
    /**
     * Six entries in ascending order. Five of them, 2130968653, 2130968660, 2130969160, 2130969749
     * and 2130969901, also appear in array1. Only 2130968839 does not.
     */
    public static int[] array5 = new int[]{2130968653, 2130968660, 2130968839, 2130969160, 2130969749, 2130969901};
    public static int[] array6 = new int[]{2130969060, 2130969205};
    /**
     * Eight entries in ascending order: one value below 2130000000 first, then seven above it. The
     * same pattern holds for every non-empty array checked in this class: smaller numbers come
     * before larger ones.
     */
    public static int[] array7 = new int[]{16842994, 2130968736, 2130968739, 2130969337, 2130969338, 2130969490, 2130969679, 2130969687};
    /**
     * Has the same six values, in the same order, as array65. Arrays.equals(array8, array65)
     * returns true, while array8 == array65 is false. Overwriting an element of one leaves the
     * other unchanged.
     */
    public static int[] array8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two ascending entries. The second, 16843161, is also the first entry of array10 and the only
     * entry of array66.
     */
    public static int[] array9 = new int[]{16842960, 16843161};
    /**
     * Four ascending entries, starting with the same 16843161 that closes array9.
     */
    public static int[] array10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] array11 = new int[]{16843033, 2130969713, 2130969884, 2130969885};
    public static int[] array12 = new int[]{16843074, 2130969878, 2130969879, 2130969880};
    public static int[] array13 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Begins with 16842804, the same first value as array13 and array62. It then lists larger
     * values in ascending order.
     */
    public static int[] array14 = new int[]{16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130969011, 2130969012, 2130969013, 2130969014, 2130969016, 2130969017, 2130969018, 2130969019, 2130969035, 2130969100, 2130969136, 2130969145, 2130969250, 2130969330, 2130969793, 2130969848};
    /**
     * The longest run of entries in this class. Two values below 2130000000 come first, 16842839
     * then 16842926, followed by a long ascending sequence of larger values starting at
     * 2130968579.
     */
    public static int[] array15 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968620, 2130968621, 2130968622, 2130968623, 2130968644, 2130968702, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742, 2130968776, 2130968787, 2130968852, 2130968853, 2130968854, 2130968856, 2130968857, 2130968858, 2130968859, 2130968884, 2130968886, 2130968908, 2130968939, 2130968995, 2130968996, 2130968997, 2130969001, 2130969006, 2130969024, 2130969025, 2130969028, 2130969029, 2130969030, 2130969174, 2130969192, 2130969333, 2130969334, 2130969335, 2130969336, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969562, 2130969563, 2130969564, 2130969591, 2130969593, 2130969609, 2130969611, 2130969612, 2130969613, 2130969645, 2130969648, 2130969650, 2130969651, 2130969697, 2130969698, 2130969756, 2130969816, 2130969818, 2130969819, 2130969820, 2130969822, 2130969823, 2130969824, 2130969825, 2130969836, 2130969837, 2130969904, 2130969905, 2130969907, 2130969908, 2130969948, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981};
    /**
     * Holds one value, so its only valid index is 0.
     */
    public static int[] array16 = new int[]{2130968624};
    /**
     * Eleven entries that are consecutive integers: 2130968770 minus 2130968760 plus 1 gives 11,
     * and each entry is one more than the one before it.
     */
    public static int[] array17 = new int[]{2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770};
    public static int[] array18 = new int[]{16843173, 16843551, 16844359, 2130968625, 2130969245};
    public static int[] array19 = new int[]{16843015, 2130968733, 2130968743, 2130968744};
    /**
     * A long ascending array. It shares most of its entries with array24 and array25, but each
     * copy is allocated separately, so editing one does not affect the others.
     */
    public static int[] array20 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632, 2130968682, 2130968683, 2130968684, 2130968772, 2130968919, 2130968920, 2130969010, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969156, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969320, 2130969325, 2130969484, 2130969485, 2130969570, 2130969578, 2130969584, 2130969603, 2130969604, 2130969605, 2130969930, 2130969932, 2130969934, 2130969953};
    /**
     * Another long ascending array. It overlaps heavily with array20 but also includes values such
     * as 16842965 through 16842969 and 2130968916, which array20 lacks.
     */
    public static int[] array21 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684, 2130968772, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968916, 2130968919, 2130968920, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969156, 2130969254, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969320, 2130969321, 2130969325};
    /**
     * Four consecutive values, 2130969614 through 2130969617, each one greater than the last.
     */
    public static int[] array22 = new int[]{2130969614, 2130969615, 2130969616, 2130969617};
    public static int[] array23 = new int[]{2130968922, 2130969583};
    /**
     * Close to array20 but not equal. It lacks 2130968920, which array20 has right after
     * 2130968919, and it includes 2130969486, which array20 lacks between 2130969485 and
     * 2130969570.
     */
    public static int[] array24 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632, 2130968682, 2130968683, 2130968684, 2130968772, 2130968919, 2130969010, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969156, 2130969262, 2130969263, 2130969264, 2130969268, 2130969272, 2130969273, 2130969274, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969291, 2130969296, 2130969297, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969320, 2130969325, 2130969484, 2130969485, 2130969486, 2130969570, 2130969578, 2130969584, 2130969603, 2130969604, 2130969605, 2130969930, 2130969932, 2130969934, 2130969953};
    /**
     * Also close to array20. Compared with it, this array inserts 16843189 and 16843190 between
     * 16843072 and 16843551, keeping the ascending order.
     */
    public static int[] array25 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968632, 2130968682, 2130968683, 2130968684, 2130968772, 2130968915, 2130968919, 2130968920, 2130968993, 2130969010, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969156, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969320, 2130969325, 2130969484, 2130969485, 2130969570, 2130969578, 2130969584, 2130969605, 2130969932, 2130969934};
    public static int[] array26 = new int[]{2130968641, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968975, 2130968976, 2130968977, 2130969423};
    public static int[] array27 = new int[]{2130968639, 2130968640, 2130968681, 2130968851, 2130969015, 2130969151, 2130969696, 2130969859};
    /**
     * Seven consecutive values from 2130969137 to 2130969143. The difference between the last and
     * first is 6, and adding 1 gives the count of 7.
     */
    public static int[] array28 = new int[]{2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143};
    public static int[] array29 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969135, 2130969144, 2130969145, 2130969146, 2130969939};
    /**
     * Twelve entries, all below 2130000000, in ascending order. No entry from the larger range
     * appears here.
     */
    public static int[] array30 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] array31 = new int[]{16843173, 16844052};
    public static int[] array32 = new int[]{2130968627, 2130968697, 2130968720, 2130968938, 2130968959, 2130969193, 2130969194, 2130969195, 2130969196, 2130969552, 2130969628, 2130969629, 2130969631, 2130969955};
    /**
     * Nineteen entries: ten consecutive values from 16843551 to 16843560, then 16843770 and
     * 16843840, then seven larger values ending at 2130969934.
     */
    public static int[] array33 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969150, 2130969484, 2130969486, 2130969930, 2130969932, 2130969934};
    /**
     * Twenty-one entries. It differs from array39 only at the top end: this array ends with
     * 2130969957 through 2130969961, while array39 runs from 2130969956 to 2130969960.
     */
    public static int[] array34 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969150, 2130969484, 2130969486, 2130969932, 2130969934, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961};
    /**
     * Empty, like array4, array36 and array37. Each new int[0] is a distinct object, so these four
     * compare unequal with == even though Arrays.equals reports them equal.
     */
    public static int[] array35 = new int[0];
    public static int[] array36 = new int[0];
    public static int[] array37 = new int[0];
    public static int[] array38 = new int[]{2130968967, 2130969010, 2130969150, 2130969242, 2130969486, 2130969570, 2130969572, 2130969573, 2130969574, 2130969575, 2130969690, 2130969932};
    /**
     * Twenty-one entries. Its last five values are the consecutive run 2130969956 to 2130969960,
     * one lower at each end than the matching run in array34.
     */
    public static int[] array39 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968967, 2130969150, 2130969484, 2130969486, 2130969932, 2130969934, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960};
    public static int[] array40 = new int[]{2130969150, 2130969486, 2130969487, 2130969488, 2130969542, 2130969544, 2130969545, 2130969936, 2130969937, 2130969938, 2130969950, 2130969951, 2130969952};
    public static int[] array41 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968682, 2130968683, 2130968684, 2130968772, 2130968919, 2130968920, 2130969156, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969320, 2130969325, 2130969408, 2130969413, 2130969425, 2130969429};
    public static int[] array42 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968999, 2130969004, 2130969419, 2130969674};
    public static int[] array43 = new int[]{16842931, 16842996, 16842997, 16843137};
    /**
     * Two consecutive values, 16843436 and 16843437.
     */
    public static int[] array44 = new int[]{16843436, 16843437};
    /**
     * Six ascending entries. The first five, 16842766 through 16843231, also open the longer
     * array46. Its last value, 16843232, does not appear there, since array46 continues with
     * 16843233.
     */
    public static int[] array45 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] array46 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968626, 2130968923, 2130969185, 2130969186, 2130969540, 2130969672, 2130969910};
    public static int[] array47 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969598, 2130969739};
    /**
     * Six consecutive values from 2130969434 to 2130969439.
     */
    public static int[] array48 = new int[]{2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439};
    public static int[] array49 = new int[]{2130968629, 2130968632, 2130969010, 2130969483, 2130969485, 2130969570, 2130969603, 2130969604, 2130969605, 2130969932};
    /**
     * Eight consecutive values from 2130969473 to 2130969480. 2130969480 minus 2130969473 is 7,
     * plus 1 gives 8.
     */
    public static int[] array50 = new int[]{2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480};
    public static int[] array51 = new int[]{2130969543, 2130969546};
    public static int[] array52 = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, 2130968699, 2130968700, 2130969632, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969849, 2130969850, 2130969851, 2130969852, 2130969854, 2130969855, 2130969856, 2130969857};
    public static int[] array53 = new int[]{2130968636, 2130968960, 2130969254, 2130969444, 2130969484, 2130969677};
    public static int[] array54 = new int[]{2130968985, 2130969255};
    /**
     * Three consecutive values, 2130969790 to 2130969792.
     */
    public static int[] array55 = new int[]{2130969790, 2130969791, 2130969792};
    public static int[] array56 = new int[]{2130968827, 2130969788};
    public static int[] array57 = new int[]{2130968643, 2130969007, 2130969008, 2130969009, 2130969329, 2130969404, 2130969412, 2130969489, 2130969498, 2130969548, 2130969627, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969913, 2130969914, 2130969915};
    public static int[] array58 = new int[]{16843126, 16843465, 2130969551};
    public static int[] array59 = new int[]{2130969724};
    public static int[] array60 = new int[]{16842972, 16843551, 2130969296, 2130969484, 2130969953};
    public static int[] array61 = new int[]{2130969553, 2130969560};
    public static int[] array62 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631, 2130968645, 2130968652, 2130968662, 2130968832, 2130968913, 2130968987, 2130969154, 2130969159, 2130969167, 2130969187, 2130969253, 2130969606, 2130969607, 2130969642, 2130969643, 2130969644, 2130969744, 2130969753, 2130969943, 2130969954};
    public static int[] array63 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969592};
    /**
     * Two entries. The second, 2130968921, is also the first entry of array74.
     */
    public static int[] array64 = new int[]{16842960, 2130968921};
    /**
     * Same contents as array8. The two arrays are independent, so code that changes array8 must
     * change this one too if the two are meant to stay equal.
     */
    public static int[] array65 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One entry, 16843161, the same value that appears in array9 and array10.
     */
    public static int[] array66 = new int[]{16843161};
    public static int[] array67 = new int[]{2130968989};
    public static int[] array68 = new int[]{16843044, 16843045, 16843074, 2130969678, 2130969707, 2130969754, 2130969755, 2130969757, 2130969870, 2130969871, 2130969872, 2130969916, 2130969928, 2130969929};
    public static int[] array69 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969136, 2130969145, 2130969793, 2130969848};
    public static int[] array70 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968699, 2130968700, 2130969839, 2130969849, 2130969850};
    public static int[] array71 = new int[]{16842927, 16843072, 2130968734, 2130968840, 2130968841, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130969348, 2130969350, 2130969406, 2130969420, 2130969492, 2130969493, 2130969592, 2130969745, 2130969747, 2130969748, 2130969887, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969898, 2130969899};
    /**
     * Twelve entries: nine consecutive values from 16843552 to 16843560, then 16843770, 16843840
     * and 2130969930. These are array33's values without 16843551 and without several of its
     * larger ones.
     */
    public static int[] array72 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969930};
    public static int[] array73 = new int[]{16842960, 2130968651, 2130968917, 2130968918, 2130969026, 2130969255, 2130969481, 2130969570, 2130969715, 2130969931, 2130969933};
    public static int[] array74 = new int[]{2130968921, 2130969619, 2130969620, 2130969621, 2130969622};
    public static int[] array75 = new int[]{16842752, 16842970, 2130969555, 2130969558, 2130969858};
    public static int[] array76 = new int[]{16842964, 2130968662, 2130968663};
    /**
     * Three ascending entries, all below 2130000000. The first, 16842960, also starts array64,
     * array73 and array78.
     */
    public static int[] array77 = new int[]{16842960, 16842994, 16842995};
    public static int[] array78 = new int[]{16842960, 2130968576, 2130968577, 2130968826, 2130969026, 2130969188, 2130969189, 2130969481, 2130969486, 2130969547, 2130969570, 2130969657, 2130969931, 2130969940, 2130969949};
    /**
     * The last array, with one entry, 2130968916, a value that also sits inside array21. Because
     * static initializers run in text order, this is the final allocation made when the class is
     * initialized.
     */
    public static int[] array79 = new int[]{2130968916};
}
