INSERT INTO M_COMPANY VALUES ('C001', 'サンプル購買株式会社');
INSERT INTO M_SECTION_PLACE VALUES ('C001', 'P001', '本社');
INSERT INTO M_SECTION VALUES ('C001', 'S001', '購買部', 'P001');
INSERT INTO M_USER VALUES ('U001', '購買 太郎', 'C001', 'S001');

INSERT INTO M_SUPPLIER VALUES ('C001', 'SUP1', '東京オフィス用品株式会社', '東京オフィス', 'JPY', '0', DATE '2000-01-01', DATE '9999-12-31');
INSERT INTO M_SUPPLIER VALUES ('C001', 'SUP2', 'Global Office Supply Inc.', 'Global Office', 'USD', '0', DATE '2000-01-01', DATE '9999-12-31');

INSERT INTO M_UNIT VALUES ('EA', '個');
INSERT INTO M_SUBJECT VALUES ('5100', '消耗品費');
INSERT INTO M_ITEM_CLASS VALUES ('01', '01', '01', '事務用品', '文具', '筆記具');
INSERT INTO M_ITEM VALUES ('DUMMY01', '外部カタログ品', NULL, '01', '01', '01', 'EA', '5100');

INSERT INTO M_PUR_PRICE VALUES ('SUP1', 'C001', 'DUMMY01', 'S001', '1', '1', '1', 'U001', '0');
INSERT INTO M_PUR_PRICE VALUES ('SUP2', 'C001', 'DUMMY01', 'S001', '1', '1', '1', 'U001', '0');

INSERT INTO M_TAX_RATE VALUES ('1', 10.00, DATE '2019-10-01', DATE '9999-12-31');
INSERT INTO M_TAX_RATE VALUES ('8', 8.00, DATE '2019-10-01', DATE '9999-12-31');
INSERT INTO M_EXCHANGE_RATE VALUES ('JPY', 1, DATE '2000-01-01', DATE '9999-12-31');
INSERT INTO M_EXCHANGE_RATE VALUES ('USD', 150, DATE '2000-01-01', DATE '9999-12-31');

INSERT INTO M_EXTERNAL_CATALOG_MASTER VALUES ('EC01', 'NetworkID', 'BUYER-C001', 'buyer-secret', 'ExternalCatalog/1.0',
	'NetworkID', 'SUP1-CATALOG', 'supplier-secret', 'SUP1', 'localhost',
	'http://localhost:18081/punchout/setup', 'http://localhost:8080/punchout/checkout', '0');
INSERT INTO M_EXTERNAL_CATALOG_MASTER VALUES ('EC02', 'NetworkID', 'BUYER-C001', 'buyer-secret', 'ExternalCatalog/1.0',
	'NetworkID', 'SUP2-MARKET', 'supplier-secret', 'SUP2', 'localhost',
	'http://localhost:18081/punchout/setup', 'http://localhost:8080/punchout/checkout/multiplesupplier', '0');
INSERT INTO M_EXTERNAL_CATALOG VALUES ('C001', 'SUP1', 'S001', 'EC01', '東京オフィス用品 カタログ', 'DUMMY01');
INSERT INTO M_EXTERNAL_CATALOG VALUES ('C001', 'SUP2', 'S001', 'EC02', 'Global Office マーケット', 'DUMMY01');
