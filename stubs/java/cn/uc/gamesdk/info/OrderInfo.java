// Stand-in for the UC game SDK's order: the pay stand-in never makes one.
package cn.uc.gamesdk.info;

public class OrderInfo {
}
