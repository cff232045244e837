<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>外部カタログ取り込み商品</title></head>
<body>
<h1>外部カタログ取り込み商品</h1>
<table border="1">
	<tr><th>品名</th><th>数量</th><th>金額</th><th>通貨</th></tr>
	<c:forEach var="item" items="${sessionScope.PUNCHOUT_CHECKOUT_ITEMS}">
	<tr>
		<td><c:out value="${item.priceArticle.item.itemName}" /></td>
		<td><c:out value="${item.hopeVol.hopeVol.vol}" /></td>
		<td><c:out value="${item.reqAmount.amount}" /></td>
		<td><c:out value="${item.amountMng.currency.currencyCd}" /></td>
	</tr>
	</c:forEach>
</table>
</body>
</html>
