/*
 * Holds a fixed set of 64-bit words with no methods and no behaviour of its own. Every field is a
 * package-private, mutable long that starts at 0, so what a word means and when it is written are
 * decided entirely by the code that uses the instance.
 */
package unnamed;

/**
 * The shared words that BitsliceRound, BitslicedRound, BlockTransformer and RoundFunction read and
 * rewrite in place. Each word holds 64 independent bit lanes.
 */
final class CipherState {
    /**
     * Some names differ only by letter case, such as A and a, and Java treats them as distinct
     * fields, so a one-letter case slip compiles and silently touches a different word.
     */
    long A, a, aA, aa, aB, ab, aC, ac, aD, ad, aE, ae, aF, af, aG, ag, aH, ah, aI, ai, aJ, aj;
    long aK, ak, aL, al, aM, am, aN, an, aO, ao, aP, ap, aQ, aq, aR, ar, aS, as, aT, at, aU;
    long au, aV, av, aW, aw, aX, ax, aY, ay, aZ, az, B, b, bA, ba, bB, bb, bC, bc, bD, bd, bE;
    long be, bF, bf, bG, bg, bH, bh, bI, bi, bJ, bj, bK, bk, bL, bl, bM, bm, bN, bO, bo, bP;
    long bp, bQ, bq, bR, br, bS, bs, bT, bt, bU, bu, bV, bv, bW, bw, bX, bx, bY, by, bZ, bz;
    long C, c, cA, ca, cB, cb, cC, cc, cD, cd, cE, ce, cF, cf, cG, cg, cH, ch, cI, ci, cJ, cj;
    /**
     * The letter pairs are irregular: bN has no bn, cL has no cl, and cs and cw are absent.
     */
    long cK, ck, cL, cM, cm, cn, co, cp, cq, cr, ct, cu, cv, cx, cy, cz, D, d, E, e, F, f, G;
    long g, H, h, I, i, J, j, K, k, L, l, M, m, N, n, O, o, P, p, Q, q, R, r, S, s, T, t, U;
    /**
     * The numbered series skip some numbers, for example w7, w15 and w19, so a neighbour's name
     * does not show that a field exists.
     */
    long u, V, v, W, w, w0, w1, w2, w3, w4, w5, w6, w8, w9, w10, w11, w12, w13, w14, w16, w17;
    long w18, w20, w21, w22, w23, w24, w25, w26, w27, w28, w29, w30, w31, w32, w33, w34, w35;
    long w36, w37, w38, w39, w40, w41, w42, w43, w44, w45, w46, w47, w49, w50, w51, w52, w53;
    long w54, w55, w56, w58, w59, w60, w61, w62, w63, w64, w65, w66, w67, w68, w69, w70, w71;
    long w72, w73, w74, w75, w76, w77, w78, w79, w80, w81, w82, w83, w84, w85, w86, w87, w88;
    long w89, w90, w91, w92, w93, w94, w95, w96, w97, w98, w99, w100, w101, w102, w103, w104;
    long w105, w106, w107, w108, w109, w110, w111, w112, w113, w114, w115, w116, w117, w118;
    long w119, w120, w121, w122, w123, w124, w125, w126, w127, w128, w129, w130, w131, w132;
    long w133, w134, w135, w136, w137, w138, w139, w140, w141, w142, w143, w144, w145, w146;
    long w147, w148, w149, w150, w151, w152, w153, w154, w155, w156, w157, w158, w159, w160;
    /**
     * The word series skips numbers too, for example word12, word30 and word43.
     */
    long w161, w162, w163, w164, word0, word1, word2, word3, word4, word5, word6, word7, word8;
    long word9, word10, word11, word13, word14, word15, word16, word17, word18, word19, word20;
    long word21, word22, word23, word24, word25, word26, word27, word28, word29, word31, word32;
    long word33, word34, word35, word36, word37, word38, word39, word40, word41, word42, word44;
    long word45, word47, word48, word49, word50, word52, word53, word54, word56, word57, word58;
    long word59, word60, word61, word62, word63, word64, word65, word66, word67, word68, word69;
    long word70, word71, word72, word73, word74, word75, word76, word77, word78, word79, word80;
    long word81, word82, word84, word85, word86, word87, word88, word89, word91, word92, word93;
    long word94, word95, word96, word97, word98, word99, word100, word101, word102, word103;
    long word104, word105, word106, word107, word108, word110, word111, word112, word113, word114;
    long word115, word116, word117, word118, word119, word120, word121, word122, word123, word124;
    long word125, word126, word127, word128, word129, word130, word131, word132, word133, word134;
    long word135, word136, word137, word138, word139, word140, word141, word142, word143, word144;
    long word145, word146, word147, word149, word150, word151, word152, word153, word154, word155;
    /**
     * No field is volatile and nothing is synchronized, so an instance shared between threads
     * needs ordering provided by its users.
     */
    long word157, word158, word159, word160, word161, word162, word163, word164, X, x, Y, y;
    long Z, z;
}
