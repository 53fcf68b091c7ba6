package co.garrebex.remote.vizio.data.remoteConfig

// Default Firebase Remote Config values, keyed by parameter name.
val defaultConfigs = mapOf(
    Pair("product_ids", """{
    "subscriptions": [
  "com.tvcast.vizioremote.subscription.weekly",
  "com.tvcast.vizioremote.subscription.monthly",
  "com.tvcast.vizioremote.subscription.yearly"
],
"iaps": [
  "com.tvcast.vizioremote.consumer.non.lifetime"
]
}"""),
    Pair("subscription_items", """[
 {
    "id": "weekly",
    "productId": "vizio.tv.remote.control.subscription.weekly",
    "name": {
      "en": "{price} / Week",
      "es": "{price} / Semana",
      "ja": "{price} / 週",
      "it": "{price} / Settimana",
      "pt": "{price} / Semana",
      "ko": "{price} / 주",
      "tr": "{price} / Hafta"
    },
    "subName": null,
    "discount": 0,
    "dayTrial": 0,
    "trialText": null,
    "order": 0,
    "isActive": false
  },
  {
    "id": "monthly",
    "productId": "vizio.tv.remote.control.subscription.monthly",
    "name": {
      "en": "{price} / Month",
      "es": "{price} / Mes",
      "ja": "{price} / 月",
      "it": "{price} / Mese",
      "pt": "{price} / Mês",
      "ko": "{price} / 월",
      "tr": "{price} / Ay"
    },
    "subName": {
      "en": "3-days FREE trial",
      "es": "Prueba GRATUITA de 3 días",
      "ja": "3 日間の無料トライアル",
      "it": "Prova GRATUITA di 3 giorni",
      "pt": "3 dias de teste GRATUITO",
      "ko": "3 일 동안 무료 트라이얼",
      "tr": "3 günlük ÜCRETSİZ deneme"
    },
    "discount": 0,
    "dayTrial": 0,
    "trialText": {
      "en": "Try {daytrial} days for free. Then {price}/month",
      "es": "Prueba {daytrial} días gratis. Luego {price}/mes",
      "ja": "無料トライアル：{daytrial}日間。その後、{price}/月",
      "it": "Prova {daytrial} giorni gratuitamente. Poi {price}/mese",
      "pt": "Experimente {daytrial} dias gratuitamente. Depois {price}/mês",
      "ko": "{daytrial} 일 동안 무료로 사용해보세요. 그 후 월 {price}",
      "tr": "{daytrial} gün ücretsiz deneyin. Sonra {price}/ay"
    },
    "order": 0,
    "isActive": true
  },
  {
    "id": "yearly",
    "productId": "vizio.tv.remote.control.subscription.yearly",
    "name": {
      "en": "{price} / Year",
      "es": "{price} / Año",
      "ja": "{price} / 年",
      "it": "{price} / Anno",
      "pt": "{price} / Ano",
      "ko": "{price} / 년",
      "tr": "{price} / Yıl"
    },
    "subName": null,
    "discount": 0,
    "dayTrial": 0,
    "trialText": null,
    "order": 0,
    "isActive": true
  },
  {
    "id": "lifetime",
    "productId": "vizio.tv.remote.control.consumable.non.lifetime",
    "name": {
      "en": "{price} / Lifetime",
      "es": "{price} / Vida útil",
      "ja": "{price} / 生涯",
      "it": "{price} / Vita",
      "pt": "{price} / Vida",
      "ko": "{price} / 평생",
      "tr": "{price} / Ömür boyu"
    },
    "subName": {
      "en": "One-Time payment",
      "es": "Pago único",
      "ja": "一括払い",
      "it": "Pagamento unico",
      "pt": "Pagamento único",
      "ko": "일시불 결제",
      "tr": "Tek Seferlik Ödeme"
    },
    "discount": 50,
    "dayTrial": 0,
    "trialText": null,
    "order": 0,
    "isActive": true
  }
]"""),
    Pair(
        "intro_subscription_items", """        [
 {
    "id": "weekly",
    "productId": "vizio.tv.remote.control.subscription.weekly",
    "name": {
      "en": "{price} / Week",
      "es": "{price} / Semana",
      "ja": "{price} / 週",
      "it": "{price} / Settimana",
      "pt": "{price} / Semana",
      "ko": "{price} / 주",
      "tr": "{price} / Hafta"
    },
    "subName": null,
    "discount": 0,
    "dayTrial": 0,
    "trialText": null,
    "order": 0,
    "isActive": false
  },
  {
    "id": "monthly",
    "productId": "vizio.tv.remote.control.subscription.monthly",
    "name": {
      "en": "{price} / Month",
      "es": "{price} / Mes",
      "ja": "{price} / 月",
      "it": "{price} / Mese",
      "pt": "{price} / Mês",
      "ko": "{price} / 월",
      "tr": "{price} / Ay"
    },
    "subName": {
      "en": "3-days FREE trial",
      "es": "Prueba GRATUITA de 3 días",
      "ja": "3 日間の無料トライアル",
      "it": "Prova GRATUITA di 3 giorni",
      "pt": "3 dias de teste GRATUITO",
      "ko": "3 일 동안 무료 트라이얼",
      "tr": "3 günlük ÜCRETSİZ deneme"
    },
    "discount": 0,
    "dayTrial": 0,
    "trialText": {
      "en": "Try {daytrial} days for free. Then {price}/month",
      "es": "Prueba {daytrial} días gratis. Luego {price}/mes",
      "ja": "無料トライアル：{daytrial}日間。その後、{price}/月",
      "it": "Prova {daytrial} giorni gratuitamente. Poi {price}/mese",
      "pt": "Experimente {daytrial} dias gratuitamente. Depois {price}/mês",
      "ko": "{daytrial} 일 동안 무료로 사용해보세요. 그 후 월 {price}",
      "tr": "{daytrial} gün ücretsiz deneyin. Sonra {price}/ay"
    },
    "order": 0,
    "isActive": true
  },
  {
    "id": "yearly",
    "productId": "vizio.tv.remote.control.subscription.yearly",
    "name": {
      "en": "{price} / Year",
      "es": "{price} / Año",
      "ja": "{price} / 年",
      "it": "{price} / Anno",
      "pt": "{price} / Ano",
      "ko": "{price} / 년",
      "tr": "{price} / Yıl"
    },
    "subName": null,
    "discount": 0,
    "dayTrial": 0,
    "trialText": null,
    "order": 0,
    "isActive": true
  },
  {
    "id": "lifetime",
    "productId": "vizio.tv.remote.control.consumable.non.lifetime",
    "name": {
      "en": "{price} / Lifetime",
      "es": "{price} / Vida útil",
      "ja": "{price} / 生涯",
      "it": "{price} / Vita",
      "pt": "{price} / Vida",
      "ko": "{price} / 평생",
      "tr": "{price} / Ömür boyu"
    },
    "subName": {
      "en": "One-Time payment",
      "es": "Pago único",
      "ja": "一括払い",
      "it": "Pagamento unico",
      "pt": "Pagamento único",
      "ko": "일시불 결제",
      "tr": "Tek Seferlik Ödeme"
    },
    "discount": 50,
    "dayTrial": 0,
    "trialText": null,
    "order": 0,
    "isActive": true
  }
]"""
    ),
    Pair(
        "adjust_tokens", """       {
    "ad_interstitial_impression": "ADJUST_EVENT_TOKEN",
    "restore_success": "ADJUST_EVENT_TOKEN",
    "ad_open_impression": "ADJUST_EVENT_TOKEN",
    "ad_banner_request": "ADJUST_EVENT_TOKEN",
    "ad_interstitial_revenue": "ADJUST_EVENT_TOKEN",
    "ad_native_impression": "ADJUST_EVENT_TOKEN",
    "ad_rewarded_request": "ADJUST_EVENT_TOKEN",
    "ad_did_earn_reward": "ADJUST_EVENT_TOKEN",
    "ad_native_revenue": "ADJUST_EVENT_TOKEN",
    "ad_open_request": "ADJUST_EVENT_TOKEN",
    "purchase_fail": "ADJUST_EVENT_TOKEN",
    "purchase_success_onetime": "ADJUST_EVENT_TOKEN",
    "ad_native_request": "ADJUST_EVENT_TOKEN",
    "ad_interstitial_request": "ADJUST_EVENT_TOKEN",
    "purchase_start": "ADJUST_EVENT_TOKEN",
    "ad_open_revenue": "ADJUST_EVENT_TOKEN",
    "purchase_success_total": "ADJUST_EVENT_TOKEN",
    "ad_rewarded_revenue": "ADJUST_EVENT_TOKEN",
    "purchase_cancel": "ADJUST_EVENT_TOKEN",
    "restore_failed": "ADJUST_EVENT_TOKEN",
    "ad_banner_revenue": "ADJUST_EVENT_TOKEN",
    "ad_rewarded_impression": "ADJUST_EVENT_TOKEN",
    "ad_banner_impression": "ADJUST_EVENT_TOKEN"
 
}"""
    ),
    Pair(
        "limit_usage",
        """ {
 "limit_cast_per_session":2,"limit_cast_date":4,"limit_remote_per_session":0,"limit_remote_date":0
} """
    ),
    Pair(
        "limit_show_interstitial_ads",
        """{
    "limit_show_ads_remote": 6,  "limit_show_ads_cast": 1,  "limit_show_ads_bottom_tab": 5
}"""
    ),
    Pair(
        "subscription_contents", """      {
"en": {
    "subscription": [
      "Powerful AIO remote for all TVs",
      "Instantly connect & control any smart TVs anywhere anytime",
      "100% AD FREE Fully enjoy your experience with 0 ads interfered"
    ],
    "intro_subscription": {
      "title": "ULTRA ALL-IN-ONE UNIVERSAL REMOTE CONTROL",
      "description": [
        "Easy connect and control all TV brands",
        "VDOs, photos, music cast to your TV",
        "Convenient, smart, & stable"
      ]
    }
  },
  "es": {
    "subscription": [
      "Potente control remoto AIO para todas las TVs",
      "Conéctate y controla al instante cualquier smart TV en cualquier lugar y momento",
      "Disfruta al máximo tu experiencia sin anuncios molestos, 100% SIN PUBLICIDAD"
    ],
    "intro_subscription": {
      "title": "CONTROL REMOTO UNIVERSAL TODO EN UNO ULTRA",
      "description": [
        "Conéctate y controla fácilmente todas las marcas de TV",
        "Transmite videos, fotos y música a tu TV",
        "Conveniente, inteligente y estable"
      ]
    }
  },
  "ja": {
    "subscription": [
      "すべてのテレビ向けの強力なAIOリモート",
      "いつでもどこでもすぐにスマートテレビを接続して制御",
      "100％広告なし、邪魔される広告なしで完全に体験を楽しんでください"
    ],
    "intro_subscription": {
      "title": "ウルトラオールインワンユニバーサルリモコン",
      "description": [
        "すべてのTVブランドを簡単に接続して制御",
        "ビデオ、写真、音楽をTVにキャスト",
        "便利でスマート、安定した"
      ]
    }
  },
  "ko": {
    "subscription": [
      "모든 TV 브랜드를 위한 강력한 AIO 리모컨",
      "어디서나 언제든지 스마트 TV를 즉시 연결하고 제어하세요",
      "100% 광고 없이 광고 없이 완전한 경험을 즐기세요."
    ],
    "intro_subscription": {
      "title": "울트라 올인원 유니버설 리모컨",
      "description": [
        "모든 TV 브랜드를 쉽게 연결하고 제어하세요.",
        "비디오, 사진, 음악을 TV에 캐스트하세요.",
        "편리하고 스마트하며 안정적입니다."
      ]
    }
  },
  "it": {
    "subscription": [
      "Potente telecomando AIO per tutte le TV",
      "Collega istantaneamente e controlla qualsiasi smart TV ovunque e in qualsiasi momento",
      "100% SENZA PUBBLICITÀ Goditi appieno la tua esperienza senza pubblicità che interferiscono"
    ],
    "intro_subscription": {
      "title": "COMANDO REMOTO UNIVERSALE ULTRA TUTTO IN UNO",
      "description": [
        "Collega e controlla facilmente tutte le marche di TV",
        "Video, foto, musica trasmesse sul tuo TV",
        "Comodo, intelligente e stabile"
      ]
    }
  },
  "pt": {
    "subscription": [
      "Controle remoto AIO poderoso para todas as TVs",
      "Conecte e controle instantaneamente qualquer smart TV em qualquer lugar e a qualquer momento",
      "100% SEM ANÚNCIOS Desfrute completamente da sua experiência sem anúncios interferindo"
    ],
    "intro_subscription": {
      "title": "CONTROLE REMOTO UNIVERSAL TUDO-EM-UM ULTRA",
      "description": [
        "Conecte e controle facilmente todas as marcas de TV",
        "Vídeos, fotos, música transmitidos para a sua TV",
        "Conveniente, inteligente e estável"
      ]
    }
  },
  "tr": {
    "subscription": [
      "Tüm TV'ler için Güçlü AIO Uzaktan Kumanda",
      "Hemen hemen her yerde anında akıllı TV'leri bağlayın ve kontrol edin",
      "100% REKLAM YOK Reklamların müdahale etmediği bir deneyimin tadını çıkarın"
    ],
    "intro_subscription": {
      "title": "ULTRA HER ŞEY BİR ARADA EVRENSEL UZAKTAN KUMANDA",
      "description": [
        "Tüm TV markalarını kolayca bağlayın ve kontrol edin",
        "Videoları, fotoğrafları, müziği TV'nize gönderin",
        "Rahat, akıllı ve stabil"
      ]
    }
  }
}"""
    ),
    Pair(
        "on_max_applovin",
        """false""",
    ),
    Pair(
        "features_premium",
        """{"bottom_tab_cast":false,"bottom_tab_channel":true}"""
    ),
    Pair(
        "dialog_limit_usage",
        """{
   "title": "dialog_limit_usage_title",
   "background_url": "dialog_limit_usage_background_url",
   "title_text_button": "dialog_limit_usage_title_text_button",
   "description_text_button": "dialog_limit_usage_description_text_button",
   "steps_show_dialog": 2
}"""
    ),
    Pair(
        "id_ads_remove_waterfal",
        """        {
  "BANNER_AD_UNIT_ID_ANDROID": "YOUR_BANNER_AD_UNIT_ID",
  "INTERSTITIAL_AD_UNIT_ID": "YOUR_INTERSTITIAL_AD_UNIT_ID",
  "AD_APP_ID_ANDROID": "YOUR_AD_APP_ID",
  "APP_OPEN_AD_UNIT_ID_ANDROID": "YOUR_APP_OPEN_AD_UNIT_ID",
  "NATIVE_AD_UNIT_ID": "YOUR_NATIVE_AD_UNIT_ID"
}"""
    ),
    Pair(
        "dialog_limit_usage_items", """[
  {
    "id": "weekly",
    "productId": "smart.vizio.tv.remote.control.sb.weekly",
    "isActive": false
  },
  {
    "id": "monthly",
    "productId": "smart.vizio.tv.remote.control.sb.monthly",
    "isActive": false
  },
  {
    "id": "yearly",
    "productId": "smart.vizio.tv.remote.control.sb.yearly",
    "isActive": false
  },
  {
    "id": "lifetime",
    "productId": "smart.vizio.tv.remote.control.consumable.non.lifetime",
    "isActive": true
  }
]"""),
    Pair(
        "multi_language",
        """        {
  "en": {
    "dialog_limit_usage_title": "Want no more ads?",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "Watch Video Ads",
    "dialog_limit_usage_description_text_button": "to get more free use",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Week",
    "intro_subscription_items_monthly_name": "MONTHLY: {price}",
    "intro_subscription_items_yearly_name": "ANUAL: {price}",
    "intro_subscription_items_lifetime_name": "{price} for Lifetime Premium Access",
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_contents_subscription": [
      "Powerful remote for all Vizio Smart TVs",
      "HD Streaming and ZERO delay",
      "100% AD FREE - Fully enjoy your experience with 0 ads interfered"
    ],
    "subscription_contents_intro_subscription_title": "ULTRA ALL-IN-ONE UNIVERSAL REMOTE CONTROL",
    "subscription_contents_intro_subscription_description": [
      "Easy connect and control all TV brands",
      "VDOs, photos, music cast to your TV",
      "Convenient, smart, & stable"
    ],
    "subscription_items_weekly_name": "{price} / Week",
    "subscription_items_monthly_name": "{price} / Month",
    "subscription_items_monthly_subName": "3-days FREE trial",
    "subscription_items_monthly_trialText": "Try {daytrial} days for free. Then {price} / Month",
    "subscription_items_yearly_trialText": "Try {daytrial} days for free. Then {price} / Year",
    "subscription_items_yearly_name": "{price} / Year",
    "subscription_items_lifetime_name": "{price} / Lifetime",
    "subscription_items_lifetime_subName": "One-Time payment"
  },
  "es": {
    "dialog_limit_usage_title": "¿Quieres no más anuncios?",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "Ver anuncios de video",
    "dialog_limit_usage_description_text_button": "para obtener más uso gratuito",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Semana",
    "intro_subscription_items_monthly_name": "MENSUAL: {price}",
    "intro_subscription_items_yearly_name": "ANUAL: {price}",
    "intro_subscription_items_lifetime_name": "{price} para acceso premium de por vida",
    "subscription_contents_subscription": [
      "Control remoto AIO potente para todas las TV",
      "Conéctate y controla instantáneamente cualquier Smart TV en cualquier lugar y en cualquier momento",
      "100% SIN ANUNCIOS Disfruta plenamente de tu experiencia sin 0 anuncios"
    ],
    "subscription_contents_intro_subscription_title": "CONTROL REMOTO UNIVERSAL TODO EN UNO ULTRA",
    "subscription_contents_intro_subscription_description": [
      "Conexión fácil y control de todas las marcas de TV",
      "VDOs, fotos, música transmitida a tu TV",
      "Conveniente, inteligente y estable"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Semana",
    "subscription_items_monthly_name": "{price} / Mes",
    "subscription_items_monthly_subName": "Prueba GRATIS de 3 días",
    "subscription_items_monthly_trialText": "Prueba {daytrial} días gratis. Luego {price} / Mes",
    "subscription_items_yearly_trialText": "Prueba {daytrial} días gratis. Luego {price} / Año",
    "subscription_items_yearly_name": "{price} / Año",
    "subscription_items_lifetime_name": "{price} / De por vida",
    "subscription_items_lifetime_subName": "Pago único"
  },
  "pt": {
    "dialog_limit_usage_title": "Quer mais sem anúncios?",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "Ver Anúncios em Vídeo",
    "dialog_limit_usage_description_text_button": "para obter mais uso gratuito",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Semana",
    "intro_subscription_items_monthly_name": "MENSAL: {price}",
    "intro_subscription_items_yearly_name": "ANUAL: {price}",
    "intro_subscription_items_lifetime_name": "{price} para Acesso Premium Vitalício",
    "subscription_contents_subscription": [
      "Controlo remoto AIO poderoso para todas as TVs",
      "Ligar e controlar instantaneamente qualquer Smart TV em qualquer lugar e a qualquer momento",
      "100% SEM ANÚNCIOS Desfrute plenamente da sua experiência sem interferências de anúncios"
    ],
    "subscription_contents_intro_subscription_title": "CONTROLO REMOTO UNIVERSAL TUDO-EM-UM ULTRA",
    "subscription_contents_intro_subscription_description": [
      "Conectar e controlar facilmente todas as marcas de TV",
      "VDOs, fotos, música transmitida para a sua TV",
      "Conveniente, inteligente e estável"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Semana",
    "subscription_items_monthly_name": "{price} / Mês",
    "subscription_items_monthly_subName": "Teste GRATUITO de 3 dias",
    "subscription_items_monthly_trialText": "Experimente {daytrial} dias gratuitamente. Depois {price}/Mês",
    "subscription_items_yearly_trialText": "Experimente {daytrial} dias gratuitamente. Depois {price}/Ano",
    "subscription_items_yearly_name": "{price} / Ano",
    "subscription_items_lifetime_name": "{price} / Vitalício",
    "subscription_items_lifetime_subName": "Pagamento único"
  },
  "tr": {
    "dialog_limit_usage_title": "Daha fazla reklam istemiyor musunuz?",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "Video Reklamlarını İzle",
    "dialog_limit_usage_description_text_button": "daha fazla ücretsiz kullanım için",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Hafta",
    "intro_subscription_items_monthly_name": "AYLIK: {price}",
    "intro_subscription_items_yearly_name": "YILLIK: {price}",
    "intro_subscription_items_lifetime_name": "Ömür Boyu Premium Erişim İçin {price}",
    "subscription_contents_subscription": [
      "Tüm TV'ler için Güçlü AIO uzaktan kumanda",
      "Herhangi bir akıllı TV'yi anında bağlayın ve kontrol edin, istediğiniz zaman istediğiniz yerde",
      "100% REKLAM YOK 0 reklam müdahalesiyle deneyiminizin tadını çıkarın"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_contents_intro_subscription_title": "TÜM-İN-BİR ULTRA EVRENSEL UZAKTAN KUMANDA",
    "subscription_contents_intro_subscription_description": [
      "Tüm TV markalarını kolayca bağlayın ve kontrol edin",
      "TV'nize yayınlanan VDO'lar, fotoğraflar, müzik",
      "Pratik, akıllı ve stabil"
    ],
    "subscription_items_weekly_name": "{price} / Hafta",
    "subscription_items_monthly_name": "{price} / Ay",
    "subscription_items_monthly_subName": "3 günlük ÜCRETSİZ deneme",
    "subscription_items_monthly_trialText": "{daytrial} gün ücretsiz deneyin. Sonra {price} / Ay",
    "subscription_items_yearly_trialText": "{daytrial} gün ücretsiz deneyin. Sonra {price} / Yıl",
    "subscription_items_yearly_name": "{price} / Yıl",
    "subscription_items_lifetime_name": "{price} / Ömür Boyu",
    "subscription_items_lifetime_subName": "Tek Seferlik Ödeme"
  },
  "ko": {
    "dialog_limit_usage_title": "더 이상 광고를 원하지 않으세요?",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "동영상 광고 시청",
    "dialog_limit_usage_description_text_button": "더 많은 무료 사용을 위해",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / 주",
    "intro_subscription_items_monthly_name": "월간: {price}",
    "intro_subscription_items_yearly_name": "연간: {price}",
    "intro_subscription_items_lifetime_name": "평생 프리미엄 이용을 위해 {price}",
    "subscription_contents_subscription": [
      "모든 TV를 위한 강력한 AIO 원격 제어기",
      "어디서든 언제든 모든 스마트 TV를 즉시 연결하고 제어할 수 있습니다.",
      "100% 광고 없이 광고 없는 환경에서 경험을 완전히 즐기세요"
    ],
    "subscription_contents_intro_subscription_title": "모든 기기를 제어하는 궁극의 원격 제어기",
    "subscription_contents_intro_subscription_description": [
      "모든 TV 브랜드를 쉽게 연결하고 제어하세요",
      "TV에 영상, 사진, 음악 전송",
      "편리하고 스마트하며 안정적입니다."
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / 주",
    "subscription_items_monthly_name": "{price} / 월",
    "subscription_items_monthly_subName": "3일 무료 평가판",
    "subscription_items_monthly_trialText": "{daytrial}일 동안 무료로 사용해 보세요. 그 후 {price}/월",
    "subscription_items_yearly_trialText": "{daytrial}일 동안 무료로 사용해 보세요. 그 후 {price}/년",
    "subscription_items_yearly_name": "{price} / 년",
    "subscription_items_lifetime_name": "{price} / 평생 이용",
    "subscription_items_lifetime_subName": "일회성 결제"
  },
  "ja": {
    "dialog_limit_usage_title": "もう広告は不要ですか？",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "動画広告を視聴する",
    "dialog_limit_usage_description_text_button": "より多くの無料利用を得るために",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / 週",
    "intro_subscription_items_monthly_name": "月額: {price}",
    "intro_subscription_items_yearly_name": "年間: {price}",
    "intro_subscription_items_lifetime_name": "プレミアムアクセスのための{price}",
    "subscription_contents_subscription": [
      "すべてのテレビに対応した強力なAIOリモコン",
      "いつでもどこでもすべてのスマートテレビを即座に接続して制御",
      "広告なしで体験を完全に楽しむ"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_contents_intro_subscription_title": "オールインワンリモコン",
    "subscription_contents_intro_subscription_description": [
      "すべてのテレビブランドを簡単に接続して制御",
      "動画、写真、音楽をTVにキャスト",
      "便利でスマート、安定した"
    ],
    "subscription_items_weekly_name": "{price} / 週",
    "subscription_items_monthly_name": "{price} / 月",
    "subscription_items_monthly_subName": "3日間の無料トライアル",
    "subscription_items_monthly_trialText": "{daytrial}日間無料でお試しください。その後、{price} / 月",
    "subscription_items_yearly_trialText": "{daytrial}日間無料でお試しください。その後、{price} / 年",
    "subscription_items_yearly_name": "{price} / 年",
    "subscription_items_lifetime_name": "{price} / ライフタイム",
    "subscription_items_lifetime_subName": "一度払い"
  },
  "fr": {
    "dialog_limit_usage_title": "Vous ne voulez plus de publicités ?",
    "dialog_limit_usage_background_url": "https://storage.example/dialog-limit-usage.png",
    "dialog_limit_usage_title_text_button": "Regarder les publicités vidéo",
    "dialog_limit_usage_description_text_button": "pour obtenir plus d'utilisation gratuite",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Semaine",
    "intro_subscription_items_monthly_name": "MENSUEL : {price}",
    "intro_subscription_items_yearly_name": "ANNUEL : {price}",
    "intro_subscription_items_lifetime_name": "{price} pour un accès premium à vie",
    "subscription_contents_subscription": [
      "Télécommande AIO puissante pour toutes les télévisions",
      "Connectez et contrôlez instantanément toutes les télévisions intelligentes n'importe où et à tout moment",
      "100% SANS PUBLICITÉ Profitez pleinement de votre expérience sans aucune publicité"
    ],
    "subscription_contents_intro_subscription_title": "TÉLÉCOMMANDE UNIVERSELLE TOUT-EN-UN ULTRA",
    "subscription_contents_intro_subscription_description": [
      "Connexion facile et contrôle de toutes les marques de télévision",
      "Vidéos, photos, musique diffusées sur votre téléviseur",
      "Pratique, intelligent et stable"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Semaine",
    "subscription_items_monthly_name": "{price} / Mois",
    "subscription_items_monthly_subName": "Essai gratuit de 3 jours",
    "subscription_items_monthly_trialText": "Essayez {daytrial} jours gratuitement. Ensuite {price} / Mois",
    "subscription_items_yearly_trialText": "Essayez {daytrial} jours gratuitement. Ensuite {price} / An",
    "subscription_items_yearly_name": "{price} / An",
    "subscription_items_lifetime_name": "{price} à vie",
    "subscription_items_lifetime_subName": "Paiement unique"
  },
  "it": {
    "dialog_limit_usage_title": "Non vuoi più pubblicità?",
    "dialog_limit_usage_title_text_button": "Guarda gli annunci video",
    "dialog_limit_usage_description_text_button": "per ottenere un uso gratuito in più",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Settimana",
    "intro_subscription_items_monthly_name": "MENSILE: {price}",
    "intro_subscription_items_yearly_name": "ANNUALE: {price}",
    "intro_subscription_items_lifetime_name": "{price} per l'accesso premium a vita",
    "subscription_contents_subscription": [
      "Potente telecomando AIO per tutte le TV",
      "Collega istantaneamente e controlla qualsiasi smart TV ovunque e in qualsiasi momento",
      "100% SENZA PUBBLICITÀ Goditi appieno la tua esperienza senza alcuna interferenza pubblicitaria"
    ],
    "subscription_contents_intro_subscription_title": "CONTROLLO REMOTO UNIVERSALE TUTTO IN UNO ULTRA",
    "subscription_contents_intro_subscription_description": [
      "Collega e controlla facilmente tutte le marche di TV",
      "Video, foto, musica trasmesse sulla tua TV",
      "Comodo, intelligente e stabile"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Settimana",
    "subscription_items_monthly_name": "{price} / Mese",
    "subscription_items_monthly_subName": "Prova gratuita di 3 giorni",
    "subscription_items_monthly_trialText": "Prova {daytrial} giorni gratuitamente. Poi {price} / Mese",
    "subscription_items_yearly_trialText": "Prova {daytrial} giorni gratuitamente. Poi {price} / Anno",
    "subscription_items_yearly_name": "{price} / Anno",
    "subscription_items_lifetime_name": "{price} a vita",
    "subscription_items_lifetime_subName": "Pagamento unico"
  },
  "de": {
    "dialog_limit_usage_title": "Keine Werbung mehr?",
    "dialog_limit_usage_title_text_button": "Sieh dir Video-Anzeigen an",
    "dialog_limit_usage_description_text_button": "um mehr kostenlose Nutzung zu erhalten",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Woche",
    "intro_subscription_items_monthly_name": "MONATLICH: {price}",
    "intro_subscription_items_yearly_name": "JÄHRLICH: {price}",
    "intro_subscription_items_lifetime_name": "{price} für lebenslangen Premiumzugang",
    "subscription_contents_subscription": [
      "Leistungsstarker AIO-Fernbedienung für alle Fernseher",
      "Sofortige Verbindung und Steuerung aller Smart-TVs überall und jederzeit",
      "100% WERBEFREI Genießen Sie Ihre Erfahrung vollständig ohne Werbeeinblendungen"
    ],
    "subscription_contents_intro_subscription_title": "UNIVERSAL FERNBEDIENUNG ALLES IN EINEM ULTRA",
    "subscription_contents_intro_subscription_description": [
      "Einfaches Verbinden und Steuern aller TV-Marken",
      "VDOs, Fotos, Musik auf Ihren Fernseher übertragen",
      "Bequem, intelligent und stabil"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Woche",
    "subscription_items_monthly_name": "{price} / Monat",
    "subscription_items_monthly_subName": "Kostenlose Testversion für 3 Tage",
    "subscription_items_monthly_trialText": "Probieren Sie {daytrial} Tage kostenlos aus. Dann {price}/Monat",
    "subscription_items_yearly_trialText": "Probieren Sie {daytrial} Tage kostenlos aus. Dann {price}/Jahr",
    "subscription_items_yearly_name": "{price} / Jahr",
    "subscription_items_lifetime_name": "{price} / Lebenslang",
    "subscription_items_lifetime_subName": "Einmalige Zahlung"
  },
  "pl": {
    "dialog_limit_usage_title": "Nie chcesz już więcej reklam?",
    "dialog_limit_usage_title_text_button": "Oglądaj reklamy wideo",
    "dialog_limit_usage_description_text_button": "aby uzyskać więcej bezpłatnego korzystania",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Tydzień",
    "intro_subscription_items_monthly_name": "MIESIĘCZNIE: {price}",
    "intro_subscription_items_yearly_name": "ROCZNIE: {price}",
    "intro_subscription_items_lifetime_name": "{price} na dożywotni dostęp premium",
    "subscription_contents_subscription": [
      "Potężny pilot AIO do wszystkich telewizorów",
      "Natychmiastowe połączenie i sterowanie dowolnymi inteligentnymi telewizorami w dowolnym miejscu i czasie",
      "100% BEZ REKLAM Ciesz się w pełni swoim doświadczeniem bez ingerencji reklam"
    ],
    "subscription_contents_intro_subscription_title": "UNIWERSALNY PILOT WSZYSTKO W JEDNYM ULTRA",
    "subscription_contents_intro_subscription_description": [
      "Łatwe połączenie i sterowanie wszystkimi markami telewizorów",
      "Przesyłanie VDOs, zdjęć i muzyki na Twój telewizor",
      "Wygodne, inteligentne i stabilne"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Tydzień",
    "subscription_items_monthly_name": "{price} / Miesiąc",
    "subscription_items_monthly_subName": "3-dniowa BEZPŁATNA wersja próbna",
    "subscription_items_monthly_trialText": "Wypróbuj {daytrial} dni za darmo. Następnie {price} / Miesiąc",
    "subscription_items_yearly_trialText": "Wypróbuj {daytrial} dni za darmo. Następnie {price} / Rok",
    "subscription_items_yearly_name": "{price} / Rok",
    "subscription_items_lifetime_name": "{price} / Dożywotnio",
    "subscription_items_lifetime_subName": "Płatność jednorazowa"
  },
  "hi": {
    "dialog_limit_usage_title": "और अधिक विज्ञापन नहीं चाहिए?",
    "dialog_limit_usage_title_text_button": "वीडियो विज्ञापन देखें",
    "dialog_limit_usage_description_text_button": "और नि: शुल्क उपयोग प्राप्त करने के लिए",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / सप्ताह",
    "intro_subscription_items_monthly_name": "मासिक: {price}",
    "intro_subscription_items_yearly_name": "वार्षिक: {price}",
    "intro_subscription_items_lifetime_name": "{price} के लिए लाइफटाइम प्रीमियम एक्सेस",
    "subscription_contents_subscription": [
      "सभी टीवी के लिए शक्तिशाली एआईओ रिमोट",
      "तुरंत कनेक्ट करें और किसी भी स्मार्ट टीवी को कहीं भी कभी भी नियंत्रित करें",
      "100% विज्ञापन मुक्त अपने अनुभव का पूरा आनंद लें"
    ],
    "subscription_contents_intro_subscription_title": "यूनिवर्सल रिमोट एक ही में सभी टीवी नियंत्रित करें",
    "subscription_contents_intro_subscription_description": [
      "सभी टीवी ब्रांड्स को आसानी से कनेक्ट और नियंत्रित करें",
      "वीडियो, फोटो, संगीत को अपने टीवी पर कास्ट करें",
      "सुविधाजनक, स्मार्ट और स्थिर"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / सप्ताह",
    "subscription_items_monthly_name": "{price} / महीना",
    "subscription_items_monthly_subName": "3 दिन की मुफ्त परीक्षण",
    "subscription_items_monthly_trialText": "{daytrial} दिनों के लिए मुफ्त परीक्षण करें। फिर {price}/महीना",
    "subscription_items_yearly_trialText": "{daytrial} दिनों के लिए मुफ्त परीक्षण करें। फिर {price}/साल",
    "subscription_items_yearly_name": "{price} / साल",
    "subscription_items_lifetime_name": "{price} / लाइफटाइम",
    "subscription_items_lifetime_subName": "एक बार की भुगतान"
  },
  "ar": {
    "dialog_limit_usage_title": "هل ترغب في عدم الحصول على المزيد من الإعلانات؟",
    "dialog_limit_usage_title_text_button": "شاهد إعلانات الفيديو",
    "dialog_limit_usage_description_text_button": "للحصول على المزيد من الاستخدام المجاني",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / الأسبوع",
    "intro_subscription_items_monthly_name": "شهريًا: {price}",
    "intro_subscription_items_yearly_name": "سنويًا: {price}",
    "intro_subscription_items_lifetime_name": "{price} للوصول المميز مدى الحياة",
    "subscription_contents_subscription": [
      "ريموت قوي متعدد الاستخدامات لجميع أجهزة التلفزيون",
      "الاتصال الفوري والتحكم في أي تلفزيون ذكي في أي مكان وفي أي وقت",
      "100٪ خالٍ من الإعلانات استمتع بتجربتك بدون أي إعلانات مزعجة"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_contents_intro_subscription_title": "تحكم عن بُعد شامل وعالمي لجميع التلفزيونات",
    "subscription_contents_intro_subscription_description": [
      "اتصال والتحكم السهل في جميع علامات التلفزيون",
      "VDOs، الصور، وصب الموسيقى على تلفزيونك",
      "مريح وذكي ومستقر"
    ],
    "subscription_items_weekly_name": "{price} / الأسبوع",
    "subscription_items_monthly_name": "{price} / الشهر",
    "subscription_items_monthly_subName": "تجربة مجانية لمدة 3 أيام",
    "subscription_items_monthly_trialText": "جرب {daytrial} يومًا مجانًا. ثم {price}/شهر",
    "subscription_items_yearly_trialText": "جرب {daytrial} يومًا مجانًا. ثم {price}/السنة",
    "subscription_items_yearly_name": "{price} / السنة",
    "subscription_items_lifetime_name": "{price} / مدى الحياة",
    "subscription_items_lifetime_subName": "دفعة واحدة"
  },
  "zh": {
    "dialog_limit_usage_title": "不再想要广告？",
    "dialog_limit_usage_title_text_button": "观看视频广告",
    "dialog_limit_usage_description_text_button": "获取更多免费使用",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / 每周",
    "intro_subscription_items_monthly_name": "每月：{price}",
    "intro_subscription_items_yearly_name": "每年：{price}",
    "intro_subscription_items_lifetime_name": "{price} 终身高级访问",
    "subscription_contents_subscription": [
      "全电视机的强大AIO遥控器",
      "立即连接和控制任何智能电视，随时随地",
      "100％无广告 完全享受您的体验，无任何广告干扰"
    ],
    "subscription_contents_intro_subscription_title": "全功能通用遥控器",
    "subscription_contents_intro_subscription_description": [
      "轻松连接和控制所有电视品牌",
      "将视频、照片、音乐投放到您的电视上",
      "方便、智能、稳定"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / 周",
    "subscription_items_monthly_name": "{price} / 月",
    "subscription_items_monthly_subName": "3天免费试用",
    "subscription_items_monthly_trialText": "免费尝试 {daytrial} 天，然后 {price} / 月",
    "subscription_items_yearly_trialText": "免费尝试 {daytrial} 天，然后 {price} / 年",
    "subscription_items_yearly_name": "{price} / 年",
    "subscription_items_lifetime_name": "{price} / 终身",
    "subscription_items_lifetime_subName": "一次性付款"
  },
  "ru": {
    "dialog_limit_usage_title": "Хотите больше не видеть рекламу?",
    "dialog_limit_usage_title_text_button": "Смотреть видеорекламу",
    "dialog_limit_usage_description_text_button": "чтобы получить больше бесплатного использования",
    "dialog_limit_usage_steps_show_dialog": 0,
    "intro_subscription_items_weelly_name": "{price} / Неделя",
    "intro_subscription_items_monthly_name": "ЕЖЕМЕСЯЧНО: {price}",
    "intro_subscription_items_yearly_name": "ЕЖЕГОДНО: {price}",
    "intro_subscription_items_lifetime_name": "{price} за Пожизненный премиум-доступ",
    "subscription_contents_subscription": [
      "Мощный AIO-пульт для всех телевизоров",
      "Мгновенно подключайтесь и управляйте любыми смарт-телевизорами в любое время и в любом месте",
      "100% БЕЗ РЕКЛАМЫ Полностью наслаждайтесь своим опытом без рекламных вмешательств"
    ],
    "subscription_contents_intro_subscription_title": "УНИВЕРСАЛЬНЫЙ ПУЛЬТ ДИСТАНЦИОННОГО УПРАВЛЕНИЯ ВСЁ В ОДНОМ",
    "subscription_contents_intro_subscription_description": [
      "Простое подключение и управление всеми телевизорами",
      "Видео, фотографии, музыка передаются на ваш телевизор",
      "Удобно, умно и стабильно"
    ],
    "subscription_offer_contents": [
      "Save $10 right now (before $20.99)",
      "Remote & cast unlimitedly",
      "NO MORE ADS"
    ],
    "subscription_items_weekly_name": "{price} / Неделя",
    "subscription_items_monthly_name": "{price} / Месяц",
    "subscription_items_monthly_subName": "3 дня бесплатной пробной версии",
    "subscription_items_monthly_trialText": "Попробуйте {daytrial} дней бесплатно. Потом {price}/месяц",
    "subscription_items_yearly_trialText": "Попробуйте {daytrial} дней бесплатно. Потом {price}/Год",
    "subscription_items_yearly_name": "{price} / Год",
    "subscription_items_lifetime_name": "{price} / Пожизненно",
    "subscription_items_lifetime_subName": "Единовременный платеж"
  }
}"""),
    Pair(
        "enable_ad_consent",
        "true"
    ),
    Pair(
        "whiteboard_limit",
        0
    ),
    Pair(
        "mediation_token",
        """{"smaato_publisher_id":"YOUR_SMAATO_PUBLISHER_ID","verve_group_token":""}"""
    ),
    Pair(
        "ad_control",
        """{
  "native": {
    "discover_screen": true
  }
}"""
    ),
    Pair(
        "enable_new_subscription",
        true
    )
)
