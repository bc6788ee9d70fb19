package com.dravenex.carsafe.pay;

import androidx.appcompat.app.AppCompatActivity;

//支付接口测试
public class PayStripeTestActivity extends AppCompatActivity {
}
