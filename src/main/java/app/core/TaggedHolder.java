/*
 * Bundles one untyped payload with an integer kind, and each method casts that payload to the one
 * type it needs. The payload can be a sorted list of ListEntry items, a bounded stack of TimeEntry
 * records, a name-keyed map of lunar features filled by the kind constructor, a ScrambleState
 * rewritten in place by mix, or an object that UI, session, connection, timer and mediation-ad
 * calls are handed to. Only toString, mix, dispatch and the int-only constructor read kind; every
 * other method assumes the payload type fits the call, and the cast throws ClassCastException when
 * it does not. For the list kind the payload starts as null, and insertSorted or addAll creates
 * the list on first use.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.TintTypedArray;

import at.mivania.android.planets.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzed;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzn;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.Future;

import javax.crypto.NoSuchPaddingException;

/**
 * Multi-purpose holder whose behaviour depends on {@link #kind}.
 */
public class TaggedHolder implements DrawerToggleDelegate, MenuBuilder.Callback, BlockMixer, ByteSerializer,
        InstanceProvider, ConnectionFailedListener, MediationBannerAdCallback, MediationInterstitialAdCallback,
        MediationRewardedAdCallback, MediationNativeAdCallback, MediationAppOpenAdCallback, ServiceConnectionStarter,
        zzn, ClientSupplier, ValueHolder, ValueTransformer, CipherFactory, Detachable,
        ListenerEvent {
    /**
     * Static slot for one shared holder; volatile, so a reference written by one thread is seen by
     * readers on other threads without extra locking.
     */
    public static volatile TaggedHolder sharedInstance;
    /**
     * These three kind-1 holders carry a plain String payload, so toString returns exactly that
     * text for each of them.
     */
    public static final TaggedHolder tinkTag = new TaggedHolder(1, "TINK");
    public static final TaggedHolder crunchyTag = new TaggedHolder(1, "CRUNCHY");
    public static final TaggedHolder noPrefixTag = new TaggedHolder(1, "NO_PREFIX");
    /**
     * Final and fixed at construction; it picks the branch in toString, mix, dispatch and the
     * int-only constructor, and no other method reads it.
     */
    public final int kind;
    /**
     * Not final, because insertSorted and addAll replace a null payload with a fresh list the
     * first time an entry arrives.
     */
    public Object payload;

    /**
     * Stores kind and object as given, so the caller decides which methods may later be called on
     * this holder.
     */
    public TaggedHolder(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    /**
     * Keeps the list in ascending header.position order by a linear scan: the entry goes in front
     * of the first element whose position is strictly greater. With positions [2, 5, 5, 9],
     * inserting another 5 stops at the 9 at index 3, giving [2, 5, 5, 5(new), 9], so equal
     * positions keep their arrival order.
     */
    public void insertSorted(ListEntry entry) {
        // The list is created lazily, so a holder built with a null payload can take entries
        // without any setup call.
        if (((ArrayList)this.payload) == null) {
            this.payload = new ArrayList();
        }
        for (int i = 0; i < ((ArrayList)this.payload).size(); i++) {
            // Strict greater-than is what places a new entry after existing entries with the same
            // position; using greater-or-equal would put it before them.
            if (((ListEntry)((ArrayList)this.payload).get(i)).header.position > entry.header.position) {
                ((ArrayList)this.payload).add(i, entry);
                return;
            }
        }
        ((ArrayList)this.payload).add(entry);
    }

    @Override
    public String toString() {
        // The output depends on kind: a String payload is returned as is, a list is rendered one
        // entry per line, and any other kind uses Object's identity form.
        switch (this.kind) {
            case 1:
                // The cast assumes a kind-1 payload is a String; any other payload type throws
                // ClassCastException here.
                return (String) this.payload;
            case 4:
                // A list that was never created prints as the empty string rather than failing,
                // matching the lazy creation in insertSorted.
                if (((ArrayList)this.payload) == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                ArrayList entries = (ArrayList) this.payload;
                int size = entries.size();
                int i = 0;
                // Each entry is followed by its own newline, including the last one, so two
                // entries rendered as "a" and "b" produce "a\nb\n".
                while (i < size) {
                    Object entry = entries.get(i);
                    i++;
                    sb.append(((ListEntry) entry).toString());
                    sb.append('\n');
                }
                return sb.toString();

            default:
                // Any other kind falls back to the class name and identity hash from Object.
                return super.toString();
        }

    }

    /**
     * Mixes the state words in place; the arguments are not used.
     */
    private void permute(byte[] data, byte[] permuted) {
        // All inputs come from the ScrambleState payload, and the steps below combine its int
        // words with AND, OR, XOR and NOT, so no step carries between bits and overflow cannot
        // occur.
        ScrambleState state = (ScrambleState) this.payload;
        int g = state.g;
        int i = state.W;
        int i1 = g ^ i;
        int w = state.w;
        int i2 = w | i1;
        int i3 = state.y1 ^ i1;
        int i4 = g | i;
        int i5 = w | i4;
        int i6 = i4 ^ w;
        int i7 = i4 ^ state.T0;
        int i8 = ~i & g;
        int i9 = i8 ^ w;
        int i10 = ~w & g;
        int i11 = state.E2 ^ state.z1 ^ state.Q;
        int i13 = state.D;
        // Field b is replaced here by an XOR of itself with four other words, and the new value,
        // held in i14, feeds dozens of later steps, so moving this assignment changes every result
        // below it.
        int i14 = state.b = state.f1 ^ i13 ^ state.r1 ^ state.B0 ^ state.b;
        int y2 = state.y2;
        int i15 = i14 & y2;
        int s0 = state.s0;
        int i16 = i15 & s0;
        int i17 = state.a1 ^ i13;
        int i18 = state.Z;
        int i19 = ~i18;
        int h0 = state.h0;
        int i20 = i17 & i19;
        int f = state.f;
        // Field H2 is read here, before it is overwritten further down; swapping those two points
        // would mix in the new value instead of the one left by the previous call.
        int i21 = state.H2 ^ (h0 ^ i20) & ~f;
        int i22 = state.S1;
        int i23 = ~i22;
        int i24 = state.C ^ i21 & i23;
        int i25 = state.U;
        int i26 = state.f1 = i24 ^ i25;
        // Uses the old X1, e1 and W1, which are rewritten later in this same call; their earlier
        // values must be captured first, so these reads cannot move below those writes.
        int i27 = (state.X1 ^ i20 ^ (f | (state.e1 ^ i13) & i19 ^ state.W1)) & i23 ^ i11 ^ state.u;
        state.u = i27;
        int r2 = state.r2;
        int i28 = ~state.Y1 & r2;
        // O0 is refreshed by XOR with its own old value, a pattern repeated for E, v0, T, N, m,
        // I0, t, L, p and others, so each of those words keeps a trace of every earlier call.
        int i29 = state.m0 ^ i28 ^ state.O0;
        state.O0 = i29;
        int i30 = state.K1;
        int i31 = i29 | i30;
        int c1 = state.c1;
        int i32 = ~i30;
        int i33 = i30 & i29;
        int i34 = ~c1;
        int i35 = i29 | c1;
        // X1 now receives the OR of the new O0 and c1; the next call's read of X1 picks up this
        // value.
        state.X1 = i35;
        int i36 = c1 & i29;
        int i37 = ~i29;
        int i38 = c1 & i37;
        state.H2 = i38;
        int i39 = i30 ^ i29;
        int i40 = c1 ^ i29;
        int i41 = state.F0 | r2;
        int i42 = state.A1 ^ i41;
        int k0 = state.k0;
        int i43 = i29 | i38;
        int i44 = ~y2;
        int i45 = i42 ^ k0;
        state.F0 = i45;
        int n1 = state.n1;
        int i46 = state.o2 ^ n1;
        int i47 = state.s2 ^ n1;
        int c0 = state.c0;
        // i48 folds several words into one value, and the block up to i69 derives a family of
        // masks from it, mostly through p2, l1, h2, H and z0.
        int i48 = i46 ^ ~i47 & c0 ^ state.a2 ^ state.G2 ^ state.j;
        int n = state.n;
        int i49 = i48 & n;
        int l1 = state.l1;
        int p2 = state.p2;
        int i50 = state.G0;
        // The old h2 is held in a local here and used until it is replaced further down, so later
        // steps in this block still see the value from the previous call.
        int h2 = state.h2;
        int i51 = ~(~p2 & i48 ^ i50) & h2;
        int i52 = state.H;
        int i53 = i52 & (i48 ^ i51);
        int i54 = l1 ^ i48;
        int i55 = h2 & ~i48;
        int i56 = i48 & ~l1 ^ state.R1;
        int z0 = state.z0;
        int i57 = h2 | i50 ^ ~state.r & i48;
        int i58 = i48 & p2;
        int i59 = l1 ^ i58;
        int i60 = i52 & (h2 | i59);
        int i61 = n ^ i48;
        int i62 = z0 | i49 ^ i57 ^ i52 & ~(i49 ^ h2 & i61);
        int i63 = state.U0;
        int i64 = ~h2;
        int i65 = (i61 ^ h2 & ~(i63 ^ i58) ^ i52 & ~(l1 ^ i49 ^ i51)) & z0;
        int k2 = state.k2;
        // The chained assignment writes the new I0, which is XOR-ed with the old I0, and keeps the
        // same value in i66 for use below.
        int i66 = state.I0 = k2 ^ i48 ^ state.g0 ^ i52 & (i59 ^ h2 & ~(p2 ^ i58)) ^ z0 & ~(i56 ^ i52 & i56) ^ state.I0;
        int i67 = l1 ^ i48 & i63;
        int i68 = k2 ^ i58;
        int i69 = h2 & ~(i63 ^ i48);
        int i70 = state.E;
        int i71 = i29 & i34;
        int i72 = ~i33;
        int i73 = i43 & i44;
        int i74 = ~i71;
        int i75 = i29 & i72;
        int i76 = i29 & i32;
        int i77 = i29 & i74;
        int i78 = i31 & i37;
        int i79 = i68 ^ i54 & i64 ^ i60;
        int i80 = i79 ^ i65 ^ i70;
        // The new E is written back immediately, and i80 carries it on to feed the f1 and M mixing
        // further down.
        state.E = i80;
        int i81 = i26 & i80;
        int i82 = i14 & ~i38;
        int t0 = state.t0;
        int i83 = t0 | i81;
        int i84 = i79 ^ i62 ^ state.v0;
        state.v0 = i84;
        int i85 = i30 ^ i84 & i32;
        int i86 = i84 & i33;
        int i87 = i84 & i29;
        int i88 = i30 ^ i87;
        int i89 = i84 & i39;
        int i90 = i84 & ~i75;
        int i91 = i33 ^ i90;
        int i92 = i84 & ~i77;
        int i93 = i14 & (i43 ^ i92);
        int i94 = i84 & i43;
        int i95 = state.D2 = i35 ^ i94;
        int i96 = state.j2 = i29 ^ i87;
        int i97 = i38 ^ i92;
        int i98 = i84 & ~i35;
        int i99 = i84 & i37;
        int i100 = i39 ^ i99;
        int i101 = i33 ^ i84 & i31;
        int i102 = i40 ^ i98;
        int i103 = i14 & i102;
        int i104 = (i38 ^ (i102 | i14)) & i44;
        int i105 = i39 ^ i87;
        int i106 = i33 ^ i84 & ~i78;
        // Several of these lines use chained assignment, so one expression writes a field and
        // keeps the value in a local; changing one of these lines changes both the stored word and
        // everything that reads the local.
        int i107 = state.w2 = i40 ^ i84 ^ i14 & ~i98 ^ (y2 | i71 ^ i14 & i98);
        int i108 = i30 ^ i90;
        int i109 = i84 & i72;
        int i110 = i39 ^ i109;
        int i111 = state.E2 = i97 ^ i14 & ~(i35 ^ i84 & i38) ^ i73;
        int i112 = i29 ^ i84 & i30;
        int i113 = state.i2 = i95 ^ i14 & ~(i35 ^ i98);
        int i114 = state.P1;
        int i115 = state.p2 = i107 ^ (i114 | i113 ^ (i36 ^ i87 ^ i14 & (i29 ^ i84)) & i44) ^ p2;
        int i116 = i71 ^ i92;
        int i117 = state.G0 = i116 ^ i93;
        // One statement sets u2, then l0, then S1, and S1 becomes l0 XOR the old S1 that was saved
        // in i22 at the top of the method.
        state.S1 = (state.l0 = i111 ^ ((state.u2 = i96 ^ i14 & (i38 ^ i84 & i40)) ^ (y2 | i96 ^ i14 & (i71 ^ i87)) | i114)) ^ i22;
        int i118 = i38 ^ i84 & i74;
        int i119 = state.J1 = (state.D1 = i118 ^ i103) ^ i104;
        int i120 = state.z1 = i116 ^ i82 ^ (y2 | i118 ^ i14 & ~i94);
        int i121 = i31 ^ i87;
        state.Y1 = i99;
        // e1 and T are both set in this statement, with T accumulating e1 onto its previous value.
        int i122 = state.T = (state.e1 = i120 ^ (y2 | i96 ^ (i14 | i99)) & ~i114) ^ state.T;
        // The new Q is XOR-ed with the old N to form the new N, so Q and N advance together.
        int i123 = (state.Q = (i117 ^ (i99 ^ i14 & (c1 ^ i99)) & i44 | i114) ^ i119) ^ state.N;
        state.N = i123;
        int i124 = state.Q0 = i67 ^ i55 ^ i52 & ~(i68 & h2);
        int i125 = (state.a2 = z0 & ((state.A1 = (state.o2 = i63 ^ i48 & ~i63) ^ i69) ^ i53) ^ i124) ^ state.m;
        state.m = i125;
        int y0 = state.y0;
        int i126 = ~i125;
        // The old y0 was saved just above; the new y0 depends on the freshly updated m through its
        // complement i126.
        int i127 = state.y0 = state.F2 ^ y0 & i126;
        int o = state.o;
        int i128 = state.p0 ^ o & i126 | i27;
        int i129 = state.V0 = i127 ^ (i125 & ~state.V0 ^ o | i27);
        int i130 = state.z = (i125 | state.z) ^ o;
        int q0 = state.q0;
        int i131 = state.l2 ^ (i125 | q0);
        int i132 = ~i27;
        int i133 = state.b0 & i126 ^ q0;
        int i134 = state.I & i126;
        int i135 = state.O1 ^ i134 ^ i131 & i132;
        int i136 = (state.I = i129 ^ i30 & i135) ^ z0;
        state.z0 = i136;
        int i137 = (state.o = i129 ^ (i135 | i30)) ^ state.f2;
        state.f2 = i137;
        int i138 = state.C1 & i126 ^ state.J0 ^ i128;
        int i139 = state.S0;
        int i140 = i130 ^ i133 & i132;
        // S0 accumulates onto its previous value the same way as the other XOR-fed words.
        state.S0 = i139 ^ (i140 ^ (i138 | i30));
        int i141 = i140 ^ i30 & i138 ^ state.J;
        state.J = i141;
        int i142 = state.M;
        int i143 = state.i1 ^ (~n1 & i142 | k0);
        int i144 = i143 ^ state.T1 | i25;
        int i145 = state.e0 ^ i144;
        int i146 = ~k0 & n1 ^ n1;
        int i147 = state.A2 ^ i146;
        int i148 = state.a & ~(i143 ^ c0 & i146 ^ ~i25 & i147) ^ i145 ^ state.l;
        int i149 = ~state.M0 & i148 ^ state.d1;
        int d = state.d;
        int x1 = state.x1;
        int i150 = state.f0 ^ i148 & x1 | d;
        int i151 = ~state.Z1;
        int i152 = state.e2 ^ i148 & i151;
        int i153 = ~state.o0;
        int i154 = state.x0 ^ i148 & i153;
        int i155 = state.y ^ (i154 ^ (i149 | d));
        state.y = i155;
        int i156 = i155 ^ y2;
        int i157 = ~i156 & s0;
        int i158 = i156 ^ i14;
        int i159 = i14 & i156;
        int i160 = y2 ^ i159;
        int i161 = i155 & i44;
        int i162 = ~s0;
        int i163 = i14 & i161 & s0;
        int i164 = i14 & i155;
        int i165 = state.v1 | i155;
        int i166 = state.k ^ i165 | i45;
        int i167 = state.u0 | i155;
        int i168 = state.E0 ^ i167;
        int i169 = i155 ^ i15;
        int i170 = i66 & (i169 ^ i161 & i162);
        int i171 = i66 & ~(i160 ^ (s0 | i169));
        int i172 = state.V;
        int i173 = ~i155;
        int i174 = state.L0 ^ i172 & i173;
        int i175 = i155 | state.H0;
        int i176 = state.A ^ i175;
        int i177 = i176 ^ i166 ^ state.F;
        state.F = i177;
        int i178 = ~i177;
        int i179 = i123 & i178;
        int i180 = i177 | i123;
        state.L0 = i123 ^ i177;
        int i181 = i155 | state.v2;
        int i182 = i176 ^ (state.X ^ i181) & i45 ^ state.B;
        state.B = i182;
        int i183 = i155 | y2;
        int i184 = ~i183;
        int i185 = i183 ^ i14 & i184;
        int i186 = state.G;
        int i187 = i155 & y2;
        // t is updated by XOR onto its old value, so the whole right-hand expression is folded in
        // rather than replacing the word.
        state.t = i158 ^ s0 & i183 ^ i66 & ~(i164 ^ s0 & ~i185) ^ i186 & (i161 ^ i14 & i187 & s0 ^ i66 & (i160 ^ s0 & i184))
                ^ state.t;
        int i188 = y2 & ~i187;
        int i189 = ~i188;
        int i190 = i14 & i189;
        int i191 = state.L = i183 ^ i159 ^ s0 & ~(i187 ^ i190) ^ i171 ^ ~(i66 & ~(i185 ^ i157)) & i186 ^ state.L;
        int i192 = s0 & i189;
        int i193 = ~i137;
        int i194 = i169 ^ s0 & ~(i156 ^ i14 & i183) ^ i66 & ~(i187 ^ i14 ^ i163) ^ ~(i187 ^ i16 ^ i170) & i186 ^ h2;
        // h2 is replaced here; from this point on the code uses i194 for the new value, while
        // earlier steps used the old one saved at the top.
        state.h2 = i194;
        int i195 = i136 ^ i194;
        int i196 = ~i194;
        int i197 = state.a = i136 & i196;
        int i198 = i136 & i194;
        int i199 = ~i198;
        int i200 = i123 & i199;
        int i201 = i136 | i194;
        int i202 = state.x0 = i201 & i196;
        int i203 = ~i136;
        int i204 = state.B2 & i173;
        int i205 = state.V1;
        int i206 = i76 ^ i84 & i76;
        int i207 = i75 ^ i84;
        int i208 = i75 ^ i90;
        state.P = i174 ^ (i205 ^ i204 | i45) ^ state.P;
        int i209 = state.w1 & i173;
        int i210 = i168 ^ (state.D0 ^ i209) & ~i45 ^ state.I1;
        state.I1 = i210;
        int i211 = y2 & i173;
        int i212 = i188 ^ i14 & i211;
        int i213 = state.p = ~(i212 ^ (i183 ^ i14 & i173 ^ i192) & i66) & i186 ^ (i156 ^ (i211 ^ i190) & i162 ^ i66 & ~i212)
                ^ state.p;
        int i214 = i152 ^ (i148 & state.d2 ^ state.o1 | d) ^ state.Z0;
        state.Z0 = i214;
        int i215 = i105 ^ ~i88 & i214;
        int i216 = ~i214;
        int e = state.e;
        int i217 = e | i78 ^ i110 & i216;
        int i218 = i105 ^ i214 & i101;
        int i219 = e | i89 ^ (i39 | i214);
        int i220 = state.Y;
        int i221 = ~e;
        int i222 = ~i220;
        int i223 = state.k1 ^ (i110 ^ i214 & ~i109 ^ (i207 ^ i206 & i216) & i221 ^ (i33 ^ (e | i208 ^ i89 & i216)) & i222);
        state.k1 = i223;
        int i224 = ~i223;
        int i225 = i182 & i224;
        int i226 = i141 | i225;
        int i227 = ~i141;
        // The words written from here on (r0, g0, w0, o1, E0, H0, W1, X, M0, u0, D0, V, V1, B2,
        // m0, k0, v2 and others) were already read near the top of this call, so their new values
        // are consumed only by the next call to this method.
        state.r0 = i225 ^ i226;
        state.g0 = i226;
        int i228 = ~i225 & i182;
        int i229 = i141 | i228;
        state.w0 = i228 ^ i226;
        int i230 = i182 & i223;
        state.o1 = i230 ^ i229;
        int i231 = ~i182;
        int i232 = i223 & i231;
        state.E0 = i232;
        // H0 keeps the bits of i232 that are also set in i141, since x ^ (x & ~y) equals x & y.
        state.H0 = i232 ^ i232 & i227;
        int i233 = i232 | i182;
        state.W1 = i233 ^ i225 & i227;
        int i234 = i202 ^ i200;
        state.b1 = i233 ^ i226;
        int i235 = i233 & i227;
        state.X = i232 ^ i235;
        int i236 = i218 ^ i217;
        state.w1 = i233 ^ i141;
        int i237 = i223 & i227;
        state.M0 = i232 ^ i237;
        state.u0 = i223 | i115;
        state.D0 = i237;
        int i238 = i223 ^ i182;
        int i239 = i141 | i238;
        state.V = i230 ^ i239;
        state.n0 = i238 ^ i141;
        state.V1 = i232 ^ i239;
        state.B2 = i225 ^ i239;
        int i240 = i223 | i182;
        state.m0 = i240 ^ i229;
        state.k0 = i141 | i240;
        state.v2 = i240 ^ i235;
        state.m2 = i115 & i224;
        int i241 = state.x2 = i207 ^ (i214 | i86) ^ (e | i121 ^ (i121 | i214))
                ^ ((i108 ^ (i214 | i88)) & i221 ^ (i91 ^ i30 & i216)) & i222 ^ state.x2;
        int i242 = ((i29 ^ (i112 | i214)) & i221 ^ i215 | i220) ^ ((i100 | i214) & i221 ^ (i112 ^ i214 & i85)) ^ state.v;
        state.v = i242;
        int i243 = i236 ^ (i220 | i106 ^ (i105 | i214) ^ i219) ^ state.H1;
        state.H1 = i243;
        state.h = i243 ^ i177;
        int i244 = i177 | i243;
        int i245 = i243 | i123;
        int i246 = i245 & i178;
        int i247 = ~i234;
        int i248 = ~i123;
        state.L1 = i245 & i248 ^ i177;
        int i249 = i177 | i245;
        state.s1 = i123 ^ i249;
        state.C = i249 ^ i243;
        int i250 = ~i243;
        state.t1 = i123 & i250 & i178 ^ i243;
        int i251 = i123 & i243;
        state.R1 = i251;
        int i252 = i251 & i178;
        int i253 = i177 | i251;
        state.q1 = i123 ^ i253;
        state.h0 = i243 ^ i252;
        int i254 = i8 ^ i10;
        int i255 = i1 ^ i5;
        state.D = i253;
        state.A = i251 ^ i180;
        // A chained assignment sets n to the bits of N with R1 cleared, then P0 to n XOR i246.
        state.P0 = (state.n = ~i251 & i123) ^ i246;
        int i256 = (state.d2 = i243 ^ i123) & i178;
        int i257 = i243 & i248;
        int i258 = state.v1 = i257 ^ i179;
        int i259 = i148 & state.W0;
        int i260 = state.N0 ^ i259;
        int i261 = i148 & ~state.z2;
        int i262 = state.X0 ^ i261 ^ i260 & ~d ^ i142;
        state.M = i262;
        int i263 = i262 ^ i81;
        int i264 = i9 ^ ~state.j0 & i262;
        int i265 = state.R;
        int i266 = i254 & i262;
        int i267 = i265 ^ i266 | i80;
        int i268 = ~i80;
        int i269 = i262 & i268;
        // z2 was read above with its previous value; the new z2 is the bits of M that are also set
        // in E.
        int i270 = state.z2 = ~i269 & i262;
        int i271 = (i269 ^ i81) & t0;
        int i272 = i26 ^ i271;
        int b2 = state.b2;
        int i273 = ~b2;
        int i274 = i26 & i269;
        int i275 = i262 ^ i274;
        int i276 = i80 ^ i262;
        int i277 = b2 | i275 ^ i275 & ~t0;
        int i278 = i26 & ~i276;
        int i279 = i26 & i276;
        // e0 was read earlier in this call, before this point, so the value written here reaches
        // the mixing only on the next call.
        int i280 = state.e0 = i262 ^ i278;
        int i281 = state.g1 ^ (i ^ i266) & i268;
        int i0 = state.i0;
        int i282 = i80 & i262;
        int i283 = i26 & i282;
        int i284 = t0 | i262 ^ i283;
        int i285 = ~(t0 & (i282 ^ i278) ^ i272 & i273) & i45;
        int i286 = i282 ^ i26 & ~(i80 | i262);
        // g1 was read a few lines above as input to i281, before this new value replaces it.
        int i287 = state.g1 = i280 ^ t0 & i286;
        int i288 = state.M1 & i262;
        int i289 = i6 ^ (i262 | i255);
        int i290 = i6 ^ ~i7 & i262;
        int i291 = i1 ^ i262 ^ i267 ^ ~i281 & i0 ^ i52;
        state.H = i291;
        int i292 = ~g;
        int i293 = ~i262;
        int i294 = i80 & i293;
        state.W0 = i294;
        int i295 = i251 ^ i252;
        int i296 = i243 ^ i244;
        int i297 = i262 | i294;
        int i298 = state.p1 = i297 ^ i26;
        int i299 = (i294 ^ i81) & t0;
        int i300 = b2 | i263 ^ i299;
        int i301 = i26 & i294;
        int i302 = i298 ^ t0 & ~(i294 ^ i301) ^ (i275 ^ (i294 ^ i274) & t0) & i273 ^ i45 & (i287 ^ (b2 | i80 ^ i299))
                ^ r2;
        state.r2 = i302;
        int i303 = i276 ^ i279;
        int i304 = i303 ^ t0 & (i297 ^ i283) ^ i277;
        int i305 = i257 ^ i256;
        int i306 = i262 & ~state.F1;
        int j1 = state.j1;
        // j1 still holds its previous value here; it is reassigned further down to a value built
        // from the new d0.
        int i307 = i0 & ~(j1 ^ i306 ^ (i254 ^ state.u1 & i262 | i80));
        int i308 = i297 ^ i26 & i293;
        int i309 = i308 ^ i83 ^ (b2 | i270 ^ i301 & t0) ^ ~(i279 ^ t0 & ~i308 ^ (i269 ^ i271) & i273) & i45 ^ i48;
        state.j = i309;
        int i310 = i309 & i196;
        int i311 = i309 ^ i310;
        state.k2 = i291 | i311;
        state.l1 = i311 & ~i291;
        state.G2 = i310;
        state.c0 = i310;
        // J2 is set inside the expression that builds h1, so h1 depends on the value just stored
        // in J2.
        state.h1 = i291 | i309 ^ (state.J2 = i194 | i309);
        int i312 = t0 & i308;
        int i313 = (i303 ^ i312) & i273 ^ (i286 ^ i312) ^ i285 ^ state.R0;
        state.R0 = i313;
        state.a1 = i213 | i313 & i295 ^ i296;
        int i314 = (i191 & i313 ^ i313) & i193;
        state.k = i213 | i258 ^ i313 & i305;
        state.s2 = i304 ^ (i308 ^ i284 ^ i300) & i45 ^ i148;
        int i315 = state.C0;
        int i316 = i191 & i193;
        int i317 = i ^ (i262 | i315) ^ (i254 ^ i262 & i292) & i268 ^ i307 ^ i18;
        state.Z = i317;
        int i318 = i317 & i231;
        state.i1 = i317 & i141;
        int i319 = i137 | i313;
        int i320 = state.g2 ^ (i0 & (i288 ^ (w ^ i262 & ~i9 | i80)) ^ (i264 ^ (i ^ j1 & i293) & i268));
        state.g2 = i320;
        int i321 = ~i320;
        int i322 = i191 & i321;
        int i323 = i313 ^ i322;
        int i324 = i323 & i193;
        int i325 = i320 ^ i313;
        state.C0 = i325;
        int i326 = i137 & ~i323 & i250;
        int i327 = i191 & ~i325 ^ i313;
        int i328 = i325 ^ i191;
        int i329 = state.b0 = i325 ^ i191 & i325;
        int i330 = i191 & i320;
        int i331 = ~i313;
        int i332 = state.C1 = i242 & i321;
        int i333 = i320 | i313;
        int i334 = i333 & i331;
        int i335 = i243 | i334 ^ i191 & (i320 & i331) ^ i314;
        int i336 = i333 | i137;
        int i337 = i313 & i320;
        int i338 = i191 & i337;
        int i339 = i325 ^ i338 ^ i324;
        int i340 = ~i337;
        int i341 = i313 ^ i338;
        int i342 = state.N0 = i341 ^ (i333 ^ i191 & ~i334) & i193;
        int i343 = i337 ^ i330;
        state.F1 = i343;
        // j0 is always the bitwise complement of the new e, and the next call reads j0 at the
        // start of the M-based mixing.
        state.j0 = ~(state.e = i122 & (i343 ^ i319 ^ i326) ^ (i342 ^ (i243 | i137 & ~(i333 ^ i191 & i340))) ^ e);
        int i344 = i191 & ~(i313 & i340);
        // R is stored as the complement of the new y2, so the two words never share a set bit.
        state.R = ~(state.y2 = i328 ^ i137 & ~i341 ^ (i243 | i338) ^ i122 & ~(i339 ^ (i243 | i339)) ^ y2);
        int q = state.q;
        int i345 = i241 & i247;
        int i346 = i194 & i203;
        int i347 = i194 & i199;
        state.q = i122 & ((i243 | (i137 | i337 ^ i322) ^ (i337 ^ i344)) ^ (i329 ^ i343 & i193))
                ^ (i344 ^ i137 ^ ((i137 | i337 ^ i191) ^ i327) & i250) ^ q;
        // o0 is stored as the complement of the new w, the same pairing used for e and j0 and for
        // y2 and R.
        state.o0 = ~(state.w = i122 & ~(i191 ^ (i320 ^ i191 ^ i336) & i250) ^ (i328 ^ i316 ^ i335) ^ w);
        int i348 = i0 & (g ^ i3 & i293 ^ i290 & i268) ^ (i289 ^ (i262 & ~i2 | i80)) ^ state.d0;
        state.d0 = i348;
        int i349 = ~i348;
        int i350 = i197 & i349;
        int i351 = state.K = i347 ^ i348;
        int i352 = i348 | i201;
        int i353 = i123 & i352;
        int i354 = i198 ^ (i348 | i195);
        int i355 = i194 & i349;
        int i356 = i197 ^ i355;
        int i357 = i348 | i194;
        int i358 = state.j1 = i197 ^ (i348 | i136) ^ i123 & i354;
        int i359 = i198 & i349;
        int i360 = state.F2 = i348 | i202;
        int i361 = (i241 & ~((state.y1 = i198 ^ i359) ^ ~(i198 ^ i357) & i123) ^ (i347 ^ i350 | i123)) & i177;
        // One statement sets T0, then i0, then U as the complement of i0; i0 also folds in its old
        // value saved earlier.
        state.U = ~(state.i0 = (state.T0 = i136 ^ ~(i202 ^ i201 & i349) & i123) ^ i241 & (i354 ^ i123 & i356)
                ^ i177 & ~(i360 ^ i352 & i248 ^ i241 & ~(i360 ^ i123)) ^ i0);
        int i362 = i194 ^ i357;
        state.P1 = i361 ^ (i358 ^ i241 & (i362 ^ (i195 ^ i357 | i123))) ^ i114;
        state.i = i177 & ~(i202 ^ ~(i136 ^ (i348 | i198)) & i123 ^ i241 & (i123 & i362 ^ (i198 ^ i352)))
                ^ (i351 ^ ~(i136 ^ i359) & i123 ^ i345) ^ state.i;
        state.A2 = ~(state.K1 = i194 ^ i136 & i349 ^ ~(i136 ^ i348) & i123 ^ i241 & ~(i198 ^ i123 & (i346 ^ i355))
                ^ (i198 ^ (i348 | i347) ^ i353 ^ i241 & ~(~i356 & i123 ^ (i195 ^ i350))) & i177 ^ i30);
        // S accumulates onto its previous value, and i365, its complement, gates d1, Q1 and the
        // inputs to f just below.
        int i363 = state.S = i148 & ~x1 ^ state.n2 ^ i150 ^ state.S;
        int i364 = state.U1;
        int i365 = ~i363;
        state.d1 = g & ~(i364 & i365 ^ state.N1);
        state.Q1 = state.Q1 & i365 ^ state.q2;
        int i366 = g & ~(state.I2 & i365 ^ state.c2);
        int i367 = i365 & state.K0 ^ state.t2 ^ i366 ^ f;
        state.f = i367;
        int i368 = i242 ^ i367;
        int i369 = i368 & i321;
        int i370 = i242 ^ i369 | i210;
        int i371 = ~i210;
        int i372 = (i320 | i368) ^ i368;
        int i373 = i372 & i210;
        state.G1 = (i368 ^ i332) & i371;
        int i374 = ~i367;
        int i375 = i182 ^ i317 & i374;
        int i376 = i182 & i367;
        state.N1 = i376;
        int i377 = ~i376;
        int i378 = i317 & i377;
        state.n2 = i317 & i376;
        int i379 = i367 & i377;
        state.l = i379;
        state.x1 = i141 | i379 ^ i378;
        state.T1 = i141 | i379;
        state.c = i378;
        state.r1 = i141 | i376;
        state.u1 = i367 ^ i318 | i141;
        int i380 = i367 & ~i242;
        state.f0 = i380 ^ i320;
        int i381 = i367 & i242;
        state.B0 = i381;
        int i382 = i367 & ~i381;
        state.t2 = i191 & ~(i382 ^ i373);
        state.M1 = (i141 | i367 ^ i317 & i367) ^ i375;
        state.e2 = i191 & ~(i321 & (i242 & i374) ^ (i210 | i382));
        int i383 = i242 | i367;
        state.q2 = i383;
        int i384 = i374 & i383;
        state.n1 = i384;
        int i385 = i381 ^ (i320 | i384) ^ i370 ^ i191 & ((state.X0 = i380 & i321 ^ i384) ^ (i210 | i384));
        // K0 takes the bits set in i302 and clear in i385, while Z1 takes the reverse, so K0 and
        // Z1 never have a set bit in common.
        state.K0 = ~i385 & i302;
        state.Z1 = ~i302 & i385;
        state.c2 = i191 & ~(i384 ^ i372 & i371);
        state.I2 = i210 | i383 ^ i369;
    }

    /**
     * Pushes a TimeEntry onto the deque payload of a kind-13 holder, refusing once the deque
     * reaches a bound derived at run time.
     */
    public void pushEntry(long first, long second, long third) {
        try {
            // The stack limit is derived from these constants.
            int[] parts = {1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
                    452867621};
            int p0 = parts[0];
            int p1 = parts[1];
            int p2 = parts[2];
            int p3 = parts[3];
            int p4 = parts[4];
            int p5 = parts[5];
            int p6 = parts[6];
            int p7 = parts[7];
            // MixMath.combine receives four values derived from the array, and its result is
            // XOR-ed with mask below to give the bound that the deque size is checked against.
            int limit = MixMath.combine(p1 & ~p0 | p2, p0 & p3 | p4, p5, p6);
            int mask = p7 % 452867621;
            TimeEntry entry = new TimeEntry(first, second, third);
            ArrayDeque entries = (ArrayDeque) this.payload;
            // The check comes before the push and uses greater-or-equal, so a deque already at the
            // bound is never grown by this method, and the push that would exceed it throws
            // CalculationException instead.
            if (entries.size() >= (limit ^ mask)) {
                throw new CalculationException();
            }
            // ArrayDeque.push inserts at the head, so peekEntry sees the most recently pushed
            // entry first.
            entries.push(entry);
        } catch (Throwable thrown) {
            // Any Throwable, including the CalculationException above, is rethrown unchanged
            // without wrapping, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Peeks the head of the deque without removing it; ArrayDeque.peek yields null when empty, and
     * that null goes through OptionalUtil.wrap and unwrap, which decide what the caller then gets.
     */
    public TimeEntry peekEntry() {
        Optional optional = OptionalUtil.wrap((TimeEntry) ((ArrayDeque) this.payload).peek());
        EntryNotFound notFound = EntryNotFound.INSTANCE;
        return (TimeEntry) OptionalUtil.unwrap(optional);
    }

    /**
     * Because the cast to T is unchecked and erased, the original exception object is thrown as
     * is, and the compiler lets a checked exception pass without a throws clause. The
     * RuntimeException return type only lets callers write "throw sneakyThrow(e)"; the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Merges another list holder's entries into this one through insertSorted, so this list stays
     * ordered by position even if the other list is not.
     */
    public void addAll(TaggedHolder other) {
        // A null list on the other holder means it has nothing to merge, and this holder is left
        // untouched, even if its own list is still null.
        if ((ArrayList) other.payload != null) {
            if ((ArrayList) this.payload == null) {
                // Pre-sizing the new list to the other list's size avoids regrowth while the
                // entries are copied over.
                this.payload = new ArrayList<>(((ArrayList) other.payload).size());
            }
            ArrayList entries = (ArrayList) other.payload;
            int size = entries.size();
            int i = 0;
            while (i < size) {
                Object entry = entries.get(i);
                i++;
                this.insertSorted((ListEntry) entry);
            }
        }
    }

    public Filter wrapFilter(Filter callback) {
        if (callback instanceof PassThroughFilter) {
            return callback;
        }
        // Any filter that is not a PassThroughFilter is wrapped with the negated shift from the
        // payload, so a source reporting a shift of 3 yields ShiftedFilter(-3, callback).
        return new ShiftedFilter(-((ShiftSource) this.payload).getShift(), callback);
    }

    public NodeInfo lookup(final int z) {
        return null;
    }

    public NodeInfo findEntry(final int z) {
        return null;
    }

    /**
     * Stores a lunar surface feature: name, longitude, latitude and size(s).
     */
    public void putCrater(String str, double d1, double d2, double... args) {
        ((HashMap<String, LunarFeature>)payload).put(str, new LunarFeature(str, d1, d2, args));
    }

    @Override
    public Drawable getThemeUpIndicator() {
        // Resolves homeAsUpIndicator against the action-bar context from the Host payload; the
        // array holds a single attribute, so index 0 below is that attribute.
        TintTypedArray attrs = TintTypedArray.obtainStyledAttributes(((Host)this.payload).getActionBarContext(), null, new int[]{R.attr.homeAsUpIndicator});
        Drawable drawable = attrs.getDrawable(0);
        // The typed array is recycled as soon as the drawable has been read; the returned drawable
        // stays usable after recycling.
        attrs.recycle();
        return drawable;

    }

    @Override
    public void setSelectedIndex(int i) {
        // initActionBar runs first so that the host's actionBar field is filled in before it is
        // read; the null check still covers a host without an action bar.
        Host host = (Host)payload;
        host.initActionBar();
        Sidereal actionBar = host.actionBar;
        if (actionBar != null) actionBar.setHomeDescription(i);
    }

    @Override
    public Context getActionBarThemedContext() {
        // Hands back the host's action-bar context, which is the same context getThemeUpIndicator
        // resolves its attribute against.
        return ((Host) this.payload).getActionBarContext();
    }

    @Override
    public void setActionBarUpIndicator(Drawable drawable, int i) {
        Host host = (Host) this.payload;
        // Same set-up-then-check order as in setSelectedIndex; with no action bar, neither the
        // indicator nor the description is changed.
        host.initActionBar();
        Sidereal actionBar = host.actionBar;
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeDescription(i);
        }
    }

    @Override
    public void attach(final ResultData dt) {
        SessionHandle handle = (SessionHandle) dt;
        // All steps run under the owner's monitor, the same lock detach takes, so a handle swap
        // and a detach cannot interleave.
        SessionOwner owner = (SessionOwner) this.payload;
        synchronized (owner) {
            SessionHandle previous = owner.current;
            if (previous != null) {
                // The previous handle is released before it is replaced, so at most one handle
                // stays current on the owner.
                previous.release();
            }
            owner.current = handle;
            WebViewHandle view = handle.view;
            if (view != null) {
                // The view is bound to the owner before the session task is posted and before
                // start is called on the handle.
                view.bind(owner);
            }
            // The posted task takes the new handle along with the owner's dispatcher and config.
            owner.dispatcher.post(new SessionTask(handle, owner, owner.dispatcher, owner.config));
            handle.start();
        }
    }

    /**
     * Initiates the connection to Google Play Services.
     */
    @Override
    public FutureResult connect(ConnectionParams params) {
        ServiceConnector connector = (ServiceConnector)this.payload;
        // State changes happen under the connector's lock, so two concurrent callers cannot both
        // start a connection.
        synchronized (connector.lock) {
            int i = connector.state;
            // Only states 1 and 2 may connect; any other state returns at once with a future
            // already failed with ConnectorException(2).
            if (i == 1 || i == 2) {
                if (!connector.connecting) {
                    // The first caller moves the state to 2, records the params and starts the
                    // availability check; the listener added next runs ConnectorTask(connector, 1)
                    // on the direct executor when the result settles.
                    connector.state = 2;
                    connector.connecting = true;
                    connector.params = params;
                    connector.client.checkAvailabilityAndConnect();
                    SettableResult result = connector.result;
                    result.listeners.add(new ConnectorTask(connector, 1), TaskExecutors.DIRECT);
                    return result;
                }
                // A caller arriving while a connection is in progress gets the same shared result
                // instead of starting a second attempt.
                return connector.result;
            }
            return FutureUtil.immediateFailedFuture(new ConnectorException(2));
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) this.payload).get();
        // Builds the event store schema from the provider's context, the schema version constant
        // and a fixed database name; every call creates a new schema object.
        int intValue = Integer.valueOf(EventStoreSchema.SCHEMA_VERSION);
        return new EventStoreSchema(intValue, context, "com.google.android.datatransport.events");
    }

    @Override
    public Object readFrom(FileInputStream stream) {
        try {
            // Reads every byte of the stream into the returned object; an IOException is rethrown
            // as ReadFailedException with the original as its cause.
            return StreamBytes.readAll(stream);
        } catch (IOException e) {
            throw new ReadFailedException("Cannot read bytes.", e);
        }
    }

    @Override
    public void writeTo(Object o, FileOutputStream stream) throws IOException {
        // The object must be a byte[]; all of it is written, and the stream is neither flushed nor
        // closed, so the caller keeps ownership of it.
        stream.write((byte[]) o);
    }

    @Override
    public void onAdClosed() {
        // Each mediation callback forwards to the AdapterListener payload and catches
        // RemoteException, so a failing remote call never reaches the ad SDK caller.
        try {
            ((AdapterListener)this.payload).onAdClosed();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        try {
            int i = adError.getCode();
            String errorMessage = adError.getMessage();
            String domain = adError.getDomain();
            // The capacity matches the output exactly: 59 and 16 are the lengths of the fixed text
            // pieces, and String.valueOf turns a null message or domain into "null", which append
            // also writes. With code 3, message "No fill" and domain "x", that gives 1 + 59 + 7 +
            // 16 + 1 = 84 characters.
            StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 59 + String.valueOf(errorMessage).length() + 16 + String.valueOf(domain).length());
            sb.append("Mediated ad failed to show: Error Code = ");
            sb.append(i);
            sb.append(". Error Message = ");
            sb.append(errorMessage);
            sb.append(" Error Domain = ");
            sb.append(domain);
            // The built text goes to zzo.zzi first; only after that is the error forwarded to the
            // listener in the form returned by adError.zza().
            zzo.zzi(sb.toString());
            ((AdapterListener)this.payload).onAdFailedToShowWithError(adError.zza());
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onAdLeftApplication() {
        try {
            ((AdapterListener)this.payload).onAdLeftApplication();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onAdOpened() {
        try {
            ((AdapterListener)this.payload).onAdOpened();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onUserEarnedReward() {
        try {
            ((AdapterListener)this.payload).onUserEarnedReward();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onVideoComplete() {
        try {
            ((AdapterListener)this.payload).onVideoComplete();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onVideoMute() {
    }

    @Override
    public void onVideoPause() {
        try {
            ((AdapterListener)this.payload).onVideoPause();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onVideoPlay() {
        try {
            ((AdapterListener)this.payload).onVideoPlay();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onVideoStart() {
        try {
            ((AdapterListener)this.payload).onVideoStart();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder dt, MenuItem item) {
        // Returning false reports the item as not handled by this callback.
        return false;
    }

    @Override
    public void onVideoUnmute() {
    }

    public boolean onResult(int i, int i2, Bundle bundle) {
        // Always reports the result as not handled, whatever the request code, result code or
        // bundle.
        return false;
    }

    @Override
    public void mix(byte[] data, byte[] permuted) {
        // Both branches call permute, so kind does not change what mix does.
        switch (this.kind) {
            case 14:
                this.permute(data, permuted);
                return;
            default:
                this.permute(data, permuted);
                return;
        }
    }

    @Override
    public void onMenuModeChange(final MenuBuilder menu) {
        ToolbarController controller = (ToolbarController) this.payload;
        Window.Callback callback = controller.windowCallback;
        // Panel id 108 is reported closed when the toolbar's overflow menu is showing. Otherwise
        // it is reported opened, but only if the window callback accepts onPreparePanel for
        // feature 0.
        if (controller.decorToolbar.toolbar.isOverflowMenuShowing()) callback.onPanelClosed(108, menu);
        else if (callback.onPreparePanel(0, null, menu)) callback.onMenuOpened(108, menu);
    }

    @Override
    public void reportAdClicked() {
        try {
            ((AdapterListener)this.payload).onAdClicked();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void reportAdImpression() {
        try {
            ((AdapterListener)this.payload).onAdImpression();
        } catch (RemoteException unused) {

        }
    }

    @Override
    public boolean isNavigationVisible() {
        // Same lazy action-bar set-up as the other Host calls; with no action bar the answer is
        // false.
        Host host = (Host)this.payload;
        host.initActionBar();
        Sidereal actionBar = host.actionBar;
        // Tests the bit with value 4 in the display options, so options 6 give true and options 2
        // give false.
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public zzed loadClient() throws SignalException {
        try {
            ClientHolder holder = (ClientHolder)this.payload;
            // The cast assumes the holder's client is a ClientStub; a RemoteException from it is
            // rethrown as SignalException.
            return ((ClientStub)holder.client).getClientInterface();
        } catch (RemoteException e) {
            throw new SignalException(e);
        }
    }

    @Override
    public Object getValue() {
        // Returns the payload array itself, so changes a caller makes to it are seen by this
        // holder.
        return (byte[]) this.payload;
    }

    /**
     * Pauses both pending tasks, remembering how much time each had left.
     */
    @Override
    public void zzdk() {
        // Locks the timer itself, so pausing and resuming through zzdl cannot interleave.
        RefreshTimer timer = ((TimerHolder) this.payload).timer;
        synchronized (timer) {
            // Calling this while already paused does nothing, so the saved remaining times are not
            // overwritten by a second pause.
            if (timer.paused) {
                return;
            }
            Future first = timer.firstTask;
            if (first != null && !first.isCancelled()) {
                // cancel(false) stops the task from starting but does not interrupt one already
                // running. The remaining time is deadline minus now, for example 10000 minus 7500
                // gives 2500 ms; it is zero or negative when the deadline has already passed.
                timer.firstTask.cancel(false);
                long deadline = timer.firstDeadline;
                timer.firstRemaining = deadline - SystemClock.elapsedRealtime();
            } else {
                // -1 marks "nothing to resume"; zzdl reschedules only positive values, so this and
                // any expired value are both skipped.
                timer.firstRemaining = -1L;
            }
            Future second = timer.secondTask;
            if (second != null && !second.isCancelled()) {
                timer.secondTask.cancel(false);
                long deadline = timer.secondDeadline;
                timer.secondRemaining = deadline - SystemClock.elapsedRealtime();
            } else {
                timer.secondRemaining = -1L;
            }
            timer.paused = true;
        }
    }

    /**
     * Reschedules the tasks cancelled by {@link #zzdk()} with their remaining time.
     */
    @Override
    public void zzdl() {
        RefreshTimer timer = ((TimerHolder) this.payload).timer;
        synchronized (timer) {
            // Resuming a timer that is not paused does nothing, which keeps a pause and a resume
            // paired.
            if (!timer.paused) {
                return;
            }
            if (timer.firstRemaining > 0L) {
                Future first = timer.firstTask;
                // A task is rescheduled only if time was left and the stored future is still
                // cancelled; a slot with no stored future is left alone.
                if (first != null && first.isCancelled()) {
                    timer.scheduleFirst(timer.firstRemaining);
                }
            }
            if (timer.secondRemaining > 0L) {
                Future second = timer.secondTask;
                if (second != null && second.isCancelled()) {
                    // The second task gets the same treatment, using the delay saved for it when
                    // the timer was paused.
                    timer.scheduleSecond(timer.secondRemaining);
                }
            }
            // The paused flag is cleared even when no task was rescheduled, so a later zzdk can
            // pause again.
            timer.paused = false;
        }
    }

    public TaggedHolder(CallbackSource source, SettableResult result) {
        // The source argument is not stored; only the SettableResult is kept, which is the payload
        // onConnectionFailed fails later.
        this.kind = 15;
        this.payload = result;
    }

    @Override
    public Object getInstance(String resString) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates to the factory with the given name and null as the second argument; the
        // checked exceptions from the factory pass through unchanged.
        return ((EngineFactory)this.payload).getInstance(resString, null);
    }

    @Override
    public Object transform(Object o) {
        // The input is always returned unchanged; the notifier runs as a side effect only while
        // the callbackEnabled flag reads true.
        if ((Boolean) AdFlags.callbackEnabled.get()) {
            CallbackNotifier notifier = (CallbackNotifier)this.payload;
            notifier.notifyCallback();
        }
        return o;
    }

    @Override
    public void detach() {
        SessionOwner owner = (SessionOwner) this.payload;
        // Clears the current handle under the same lock attach uses; unlike attach, it calls no
        // release on that handle.
        synchronized (owner) {
            owner.current = null;
        }
    }

    @Override
    public void onAdFailedToShow(String str) {
        try {
            // Same forwarding as the AdError overload, but with a plain message instead of a code
            // and domain.
            zzo.zzi("Mediated ad failed to show: " + str);
            ((AdapterListener)this.payload).onAdFailedToShowWithMessage(str);
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        try {
            ((AdapterListener)this.payload).onRewarded(new RewardItemParcel(rewardItem));
        } catch (RemoteException unused) {

        }
    }

    @Override
    public void onConnectionFailed(StatusCode result) {
        ((SettableResult)this.payload).setException(new RuntimeException("Connection failed."));
    }

    @Override
    public void dispatch(Object obj) {
        // Kind 18 treats the payload as a zze failure and the receiver as a FailureListener; every
        // other kind treats them as EventData and an EventReceiver.
        switch (this.kind) {
            case 18:
                ((FailureListener) obj).onFailure((zze) this.payload);
                return;
            default:
                ((EventReceiver) obj).receive((EventData) this.payload);
                return;
        }
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Each kind picks its starting payload; kinds not listed, including 1 when it reaches this
        // constructor, get the lunar feature map.
        switch (kind) {
            case 2:
                // On API level 26 and higher the node provider is NodeProviderApi26; lower levels
                // get NodeProviderCompat; both receive this holder.
                if (Build.VERSION.SDK_INT >= 26) {
                    payload = new NodeProviderApi26(this);
                } else {
                    payload = new NodeProviderCompat(this);
                }
                return;
            case 4:
                // The list kind starts with a null payload; insertSorted and addAll create the
                // list on first use, and toString renders it as the empty string until then.
                payload = null;
                return;
            case 8:
                payload = new Random();
                return;
            case 13:
                // Kind 13 gets an empty ArrayDeque, the stack that pushEntry fills and peekEntry
                // reads.
                payload = new ArrayDeque<>();
                return;
            default:
                // The map must be assigned before the putCrater calls, since each call casts the
                // payload to a HashMap.
                payload = new HashMap<>();
                // Each call adds one entry keyed by name, with longitude, latitude and then one or
                // more sizes; sizes go into the varargs array, so "Abel" gets one and "Abulfeda"
                // gets two. A repeated name would replace the earlier entry.
                putCrater("Abel", 85.776, -34.626, 114.0);
                putCrater("Abulfeda", 13.91, -13.865, 63.0, 62.0);
                putCrater("Agrippa", 10.474, 4.096, 46.0);
                putCrater("Albategnius", 4.009, -11.24, 136.0);
                putCrater("Alphonsus", -2.846, -13.388, 118.0);
                putCrater("Ansgarius", 79.723, -12.924, 94.0);
                putCrater("Apollonius", 60.965, 4.505, 53.0);
                putCrater("Archimedes", -3.993, 29.717, 83.0);
                putCrater("Aristarchus", -47.49, 23.73, 40.0);
                putCrater("Aristillus", 1.208, 33.881, 55.0);
                putCrater("Aristoteles", 17.32, 50.243, 88.0, 87.0);
                putCrater("Arnold", 35.829, 66.985, 96.0, 95.0);
                putCrater("Arzachel", -1.93, -18.264, 98.0, 97.0);
                putCrater("Atlas", 44.382, 46.74, 88.0, 87.0);
                putCrater("Autolycus", 1.486, 30.676, 40.0, 39.0);
                putCrater("Bel'kovich", 90.147, 61.528, 199.0, 198.0);
                putCrater("Billy", -50.238, -13.832, 46.0);
                putCrater("Birt", -8.592, -22.364, 17.0);
                putCrater("Brianchon", -88.364, 74.751, 146.0, 145.0);
                putCrater("Bullialdus", -22.263, -20.748, 61.0, 61.0);
                putCrater("Burckhardt", 56.388, 31.107, 58.0, 57.0);
                putCrater("Campanus", -27.898, -28.043, 48.0);
                putCrater("Catharina", 23.552, -17.98, 101.0, 100.0);
                putCrater("Censorinus", 32.7, -0.4, 4.0);
                putCrater("Clairaut", 13.9, -47.8, 75.0);
                putCrater("Clavius", -14.7, -58.6, 225.0);
                putCrater("Cleomedes", 55.5, 27.6, 126.0);
                putCrater("Condorcet", 69.583, 12.1, 75.0, 74.0);
                putCrater("Copernicus", -20.0, 9.7, 93.0);
                putCrater("Cruger", -66.96, -16.677, 46.0);
                putCrater("Delambre", 17.5, -1.9, 53.0, 52.0);
                putCrater("Deslandres", -5.6, -32.6, 235.0);
                putCrater("Dionysius", 17.3, 2.8, 18.0);
                putCrater("Einstein", -88.654, 16.603, 171.0, 170.0);
                putCrater("Endymion", 56.4, 53.6, 126.0, 125.0);
                putCrater("Eratosthenes", -11.3, 14.5, 60.0);
                putCrater("Eudoxus", 16.3, 44.3, 68.0, 67.0);
                putCrater("Firmicus", 63.426, 7.246, 56.0);
                putCrater("Flamsteed P", -44.3, -3.3, 100.0);
                putCrater("Fracastorius", 33.2, -21.0, 124.0);
                putCrater("Fra Mauro", -17.0, -6.0, 96.0, 95.0);
                putCrater("Franklin", 47.64, 38.729, 56.0);
                putCrater("Furnerius", 60.538, -36.004, 126.0);
                putCrater("Gassendi", -39.9, -17.5, 111.0, 110.0);
                putCrater("Gauss", 79.1, 36.0, 177.0);
                putCrater("Geber", 13.848, -19.461, 45.0);
                putCrater("Geminus", 56.7, 34.4, 86.0);
                putCrater("Gerard Q Outer", -84.5, 46.5, 192.5);
                putCrater("Goclenius", 45.0, -10.1, 55.0, 54.0);
                putCrater("Godin", 10.2, 1.8, 35.0);
                putCrater("Grimaldi", -68.5, -5.8, 222.0);
                putCrater("Gutenberg", 41.2, -8.6, 75.0, 74.0);
                putCrater("Harpalus", -43.4, 52.6, 40.0);
                putCrater("Harkhebi", 98.7, 40.9, 237.0);
                putCrater("Heraclitus", 6.4, -49.3, 91.0);
                putCrater("Hercules", 39.2, 46.8, 70.0);
                putCrater("Herschel", -2.085, -5.686, 41.0);
                putCrater("Horrocks", 5.849, -3.989, 30.0);
                putCrater("Humboldt", 80.964, -27.021, 207.0);
                putCrater("J Herschel", -41.859, 62.314, 156.0);
                putCrater("Janssen", 40.822, -44.959, 191.0);
                putCrater("Julius Caesar", 15.211, 9.166, 91.0, 90.0);
                putCrater("Kepler", -38.009, 8.121, 31.0);
                putCrater("Langrenus", 60.9, -8.9, 133.0);
                putCrater("Lansberg", -26.6, -0.3, 40.0);
                putCrater("Le Monnier", 30.502, 26.656, 61.0);
                putCrater("Letronne", -42.5, -10.5, 119.0);
                putCrater("Licetus", 6.5, -47.2, 75.0);
                putCrater("Longomotanus", -21.9, -49.6, 146.0);
                putCrater("Macrobius", 46.0, 21.2, 65.0);
                putCrater("Maginus", -6.0, -50.0, 164.0);
                putCrater("Manilius", 9.1, 14.5, 40.0);
                putCrater("Marius", -50.835, 11.897, 41.0);
                putCrater("Maurolycus", 13.9, -41.8, 114.0);
                putCrater("Menelaus", 16.0, 16.3, 27.0);
                putCrater("Mercator", -26.1, -29.3, 48.0);
                putCrater("Mercurius", 66.07, 46.663, 68.0);
                putCrater("Messala", 60.1, 39.3, 124.0);
                putCrater("Messier", 47.6, -1.9, 12.0, 9.0);
                putCrater("Meton", 19.6, 73.6, 123.0);
                putCrater("Oken", 76.091, -43.756, 73.0);
                putCrater("Pascal", -70.6, 74.4, 106.0);
                putCrater("Petavius", 60.778, -25.391, 177.0);
                putCrater("Piccolomini", 32.2, -29.7, 88.0);
                putCrater("Pico", -8.8, 45.8, 34.0);
                putCrater("Pitatus", -13.5, -29.8, 98.0);
                putCrater("Pitiscus", 30.6, -50.6, 83.0);
                putCrater("Plato", -9.2, 51.4, 101.0);
                putCrater("Plinius", 23.6, 15.3, 43.0);
                putCrater("Posidonius", 29.991, 31.878, 96.0);
                putCrater("Proclus", 46.9, 16.1, 28.0);
                putCrater("Ptolemaeus", -1.837, -9.16, 154.0);
                putCrater("Pythagoras", -63.0, 63.7, 129.0);
                putCrater("Pytheas", -20.6, 20.5, 20.0);
                putCrater("Rabbi Levi", 23.457, -34.781, 81.0);
                putCrater("Reiner", -55.0, 6.9, 30.0);
                putCrater("Reinhold", -22.8, 3.2, 48.0);
                putCrater("Riccioli", -74.3, -3.2, 146.0);
                putCrater("Rosenberger", 43.1, -55.5, 96.0);
                putCrater("Sacrobosco", 16.6, -23.8, 98.0);
                putCrater("Schickard", -54.5, -44.0, 227.0);
                putCrater("Schiller", -39.8, -51.7, 179.0);
                putCrater("Schumacher", 60.809, 42.421, 61.0);
                putCrater("Stevinus", 54.137, -32.49, 75.0);
                putCrater("Stofler", 5.9, -41.2, 126.0);
                putCrater("Taruntius", 46.5, 5.6, 56.0);
                putCrater("Theophilus", 26.5, -11.4, 101.0);
                putCrater("Timocharis", -13.1, 26.7, 35.0);
                putCrater("Tycho", -11.0, -43.2, 86.0);
                putCrater("Vitruvius", 31.3, 17.6, 30.0);
                putCrater("W Bond", 3.5, 65.4, 159.0);
                putCrater("Walther", 0.6, -33.2, 141.0);
                putCrater("Werner", 3.3, -28.0, 70.0);
                putCrater("Wilhelm", -20.9, -43.2, 108.0);
                putCrater("Wurzelbauer", -16.1, -34.0, 88.0);
                putCrater("Vlacq", 38.69, -53.389, 89.0);
                putCrater("Lacus Autumni", -83.2, -11.8, 247.0);
                putCrater("Lacus Excellentiae", -43.6, -35.7, 151.0, 100.0);
                putCrater("Lacus Mortis", 27.3, 45.1, 151.0, 150.0);
                putCrater("Lacus Somniorum", 30.8, 37.6, 300.0);
                putCrater("Lacus Spei", 65.204, 43.461, 80.0);
                putCrater("Lacus Temporis", 56.2, 46.8, 250.0);
                putCrater("Mare Australe", 92.0, -47.8, 500.0, 100.0);
                putCrater("Mare Cognitum", -22.3, -10.5, 300.0, 200.0);
                putCrater("Mare Crisium", 59.1, 16.1, 620.0, 570.0);
                putCrater("Mare Fecuditatis", 53.7, -7.8, 600.0, 500.0);
                putCrater("Mare Frigoris", 0.0, 57.6, 1800.0, 200.0);
                putCrater("Mare Humboldtianum", 81.5, 56.9, 161.0, 160.0);
                putCrater("Mare Humorum", -38.6, -24.5, 380.0);
                putCrater("Mare Imbrium", -14.9, 34.7, 1250.0);
                putCrater("Mare Insularum", -30.6, 7.8, 900.0);
                putCrater("Mare Nectaris", 34.6, -15.2, 350.0);
                putCrater("Mare Nubium", -17.3, -20.6, 750.0);
                putCrater("Mare Serenitatis", 18.4, 27.3, 650.0);
                putCrater("Mare Smythii", 87.0, -1.7, 200.0);
                putCrater("Mare Tranquillitatis", 30.8, 8.3, 700.0);
                putCrater("Mare Undarum", 68.659, 7.491, 200.0, 100.0);
                putCrater("Mare Vaporum", 4.086, 13.197, 230.0, 230.0);
                putCrater("Mons Piton", -0.9, 40.7, 25.0);
                putCrater("Montes Agricola", -54.072, 29.059, 160.0, 10.0);
                putCrater("Montes Alpes", -0.576, 48.359, 250.0, 50.0);
                putCrater("Montes Apeninnus", 0.025, 19.871, 953.0, 100.0);
                putCrater("Montes Archimedes", -5.25, 25.394, 140.0);
                putCrater("Montes Carpatus", -23.624, 14.568, 280.0, 60.0);
                putCrater("Montes Caucasus", 9.931, 37.519, 520.0, 100.0);
                putCrater("Montes Cordillera", -79.0, -20.0, 900.0, 300.0);
                putCrater("Montes Riphaeus", -27.602, -7.483, 150.0, 40.0);
                putCrater("Montes Taurus", 40.3, 27.3, 150.0);
                putCrater("Oceanus Procellarum", -56.7, 20.7, 700.0, 500.0);
                putCrater("Palus Epidemiarum", -27.5, -32.0, 300.0);
                putCrater("Rima Agricola", -53.4, 29.2, 125.0);
                putCrater("Rima Draper", -25.4, 17.4, 244.0);
                putCrater("Rima Euler", -30.3, 21.1, 105.0);
                putCrater("Sinus Aestuum", -8.3, 12.1, 230.0);
                putCrater("Sinus Amoris", 37.289, 19.92, 250.0, 150.0);
                putCrater("Sinus Iridium", -31.7, 45.0, 400.0, 260.0);
                putCrater("Sinus Medii", 1.027, 1.634, 350.0);
                putCrater("Sinus Roris", -50.6, 50.3, 500.0, 400.0);
                return;
        }
    }

    public TaggedHolder(EditText text) {
        // Kind 5 wraps the given EditText in an EditTextHelper created with 1 as its second
        // argument.
        this.kind = 5;
        this.payload = new EditTextHelper(text, 1);
    }
}
