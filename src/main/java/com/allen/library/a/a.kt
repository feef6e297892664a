/*
 * Holds a fixed set of Int, Float and Boolean values in private fields, and each field is reached
 * only through one setter and one getter. Nothing is computed or checked. A setter stores its
 * argument as given, and the matching getter returns the last stored value, or the field's initial
 * value if nothing was stored. Setter and getter names do not follow the field letters, so find
 * each pair by the field it touches, such as M writing j and a() reading it.
 */
package com.allen.library.a

/**
 * Plain holder of attribute values, each with its own getter and setter.
 */
class a {
    /**
     * Ints a through d start at -1, as do l, p, q, r, u and v, so each of their getters returns -1
     * until its setter has run.
     */
    private var a: Int = -1
    private var b: Int = -1
    private var c: Int = -1
    private var d: Int = -1
    /**
     * Every Float except C starts at 0f, so reading one before its setter runs gives 0f.
     */
    private var e: Float = 0f
    private var f: Float = 0f
    private var g: Float = 0f
    private var h: Float = 0f
    private var i: Float = 0f
    private var j: Float = 0f
    private var k: Float = 0f
    private var l: Int = -1
    private var m: Float = 0f
    private var n: Float = 0f
    /**
     * o, s, w, x and y start at 0, unlike the other Ints, so their getters cannot tell an unset
     * value from a stored 0.
     */
    private var o: Int = 0
    private var p:Int = -1
    private var q:Int = -1
    private var r:Int = -1
    private var s: Int = 0
    /**
     * All three Booleans, t, z and A, start false.
     */
    private var t: Boolean = false
    private var u:Int = -1
    private var v:Int = -1
    private var w:Int = 0
    private var x: Int = 0
    private var y: Int = 0
    private var z: Boolean = false
    private var A: Boolean = false
    /**
     * B and C are the only fields whose initial values are not -1, 0, 0f or false; e0 and f0
     * overwrite them.
     */
    private var B:Int = -7829368
    private var C:Float = 0.2f
    private var D:Float = 0f
    private var E:Float = 0f
    private var F:Float = 0f
    private var G:Float = 0f
    private var H: Float = 0f
    private var I: Float = 0f
    private var J: Float = 0f
    private var K:Float = 0f
    private var L:Float = 0f

    /**
     * M and a() form one pair over j. Like every setter here, M takes any value, including
     * negatives or NaN, with no range check.
     */
    fun M(value: Float) {
        this.j = value
    }

    fun a(): Float {
        return this.j
    }

    fun N(value: Float) {
        this.k = value
    }

    fun b(): Float {
        return this.k
    }

    fun O(value: Float) {
        this.g = value
    }

    fun c(): Float {
        return this.g
    }

    fun P(value: Float) {
        this.h = value
    }

    fun d(): Float {
        return this.h
    }

    fun Q(value: Float) {
        this.i = value
    }

    fun e(): Float {
        return this.i
    }

    /**
     * R writes l, and f() returns it. The letter l is also the name of the getter that returns p.
     */
    fun R(value: Int) {
        this.l = value
    }

    fun f(): Int {
        return this.l
    }

    fun S(value: Int) {
        this.q = value
    }

    fun g(): Int {
        return this.q
    }

    fun T(value: Float) {
        this.m = value
    }

    fun h(): Float {
        return this.m
    }

    fun U(value: Float) {
        this.n = value
    }

    fun i(): Float {
        return this.n
    }

    fun V(value: Int) {
        this.r = value
    }

    fun j(): Int {
        return this.r
    }

    fun W(value: Int) {
        this.o = value
    }

    fun k(): Int {
        return this.o
    }

    fun X(value: Int) {
        this.p = value
    }

    fun l(): Int {
        return this.p
    }

    fun Y(value: Int) {
        this.s = value
    }

    fun m(): Int {
        return this.s
    }

    fun Z(value: Boolean) {
        this.t = value
    }

    fun n(): Boolean {
        return this.t
    }

    fun a0(value: Int) {
        this.x = value
    }

    fun o(): Int {
        return this.x
    }

    fun b0(value: Int) {
        this.y = value
    }

    fun p(): Int {
        return this.y
    }

    fun c0(value: Int) {
        this.w = value
    }

    fun q(): Int {
        return this.w
    }

    fun d0(value: Float) {
        this.G = value
    }

    fun r(): Float {
        return this.G
    }

    fun e0(value: Int) {
        this.B = value
    }

    fun s(): Int {
        return this.B
    }

    fun f0(value: Float) {
        this.C = value
    }

    fun t(): Float {
        return this.C
    }

    fun g0(value: Float) {
        this.K = value
    }

    fun u(): Float {
        return this.K
    }

    fun h0(value: Float) {
        this.L = value
    }

    fun v(): Float {
        return this.L
    }

    fun i0(value: Float) {
        this.H = value
    }

    fun w(): Float {
        return this.H
    }

    fun j0(value: Float) {
        this.I = value
    }

    fun x(): Float {
        return this.I
    }

    fun k0(value: Float) {
        this.J = value
    }

    fun y(): Float {
        return this.J
    }

    fun l0(value: Float) {
        this.D = value
    }

    fun z(): Float {
        return this.D
    }

    fun m0(value: Float) {
        this.F = value
    }

    fun A(): Float {
        return this.F
    }

    fun n0(value: Float) {
        this.E = value
    }

    fun B(): Float {
        return this.E
    }

    /**
     * o0 writes a, and C() reads it back. Inside the class, this.a names the field, not the method
     * a(), which reads j.
     */
    fun o0(value: Int) {
        this.a = value
    }

    fun C(): Int {
        return this.a
    }

    fun p0(value: Boolean) {
        this.A = value
    }

    fun D(): Boolean {
        return this.A
    }

    fun q0(value: Int) {
        this.v = value
    }

    fun E(): Int {
        return this.v
    }

    fun r0(value: Int) {
        this.u = value
    }

    fun F(): Int {
        return this.u
    }

    fun s0(value: Int) {
        this.b = value
    }

    fun G(): Int {
        return this.b
    }

    fun t0(value: Int) {
        this.d = value
    }

    fun H(): Int {
        return this.d
    }

    fun u0(value: Float) {
        this.f = value
    }

    fun I(): Float {
        return this.f
    }

    fun v0(value: Float) {
        this.e = value
    }

    fun J(): Float {
        return this.e
    }

    fun w0(value: Int) {
        this.c = value
    }

    fun K(): Int {
        return this.c
    }

    /**
     * x0 writes z, and L() returns it. The method L() has nothing to do with the Float field L,
     * which h0 and v() handle.
     */
    fun x0(value: Boolean) {
        this.z = value
    }

    fun L(): Boolean {
        return this.z
    }
}
